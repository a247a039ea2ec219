// Stand-in for Minecraft's MatrixStack (intermediary class_4587): a stack of transforms, with JOML.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Each stack entry holds only a position matrix, unlike Minecraft's MatrixStack.Entry, which also
 * keeps a normal matrix that rotations and scales update alongside it.
 */
public class class_4587 {
	private final Deque<class_4665> stack = new ArrayDeque<>();

	public class_4587() {
		stack.push(new class_4665(new Matrix4f()));
	}

	public void method_22903() {
		stack.push(new class_4665(new Matrix4f(method_23760().method_23761())));
	}

	public void method_22909() {
		stack.pop();
	}

	public class_4665 method_23760() {
		return stack.peek();
	}

	public void method_46416(float x, float y, float z) {
		method_23760().method_67796(x, y, z);
	}

	public void method_22907(Quaternionf rotation) {
		method_23760().method_67798(rotation);
	}

	public void method_22905(float x, float y, float z) {
		method_23760().method_67800(x, y, z);
	}

	/** One level of the stack: its position matrix. */
	public static final class class_4665 {
		private final Matrix4f position;

		public class_4665(Matrix4f position) {
			this.position = position;
		}

		public Matrix4f method_23761() {
			return position;
		}

		public void method_67796(float x, float y, float z) {
			position.translate(x, y, z);
		}

		public void method_67798(Quaternionf rotation) {
			position.rotate(rotation);
		}

		public void method_67800(float x, float y, float z) {
			position.scale(x, y, z);
		}
	}
}
