// Stand-in for Minecraft's VertexConsumer (intermediary class_4588): records the vertices drawn into it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
	/** Each vertex: x, y, z (transformed), red, green, blue, alpha, u, v. */
	public final List<float[]> vertices = new ArrayList<>();
	private float[] current;

	public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
		Vector3f position = matrix.transformPosition(x, y, z, new Vector3f());
		current = new float[] {position.x, position.y, position.z, 1, 1, 1, 1, 0, 0};
		vertices.add(current);
		return this;
	}

	public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
		return method_22918(entry.method_23761(), x, y, z);
	}

	public class_4588 method_22915(float red, float green, float blue, float alpha) {
		current[3] = red;
		current[4] = green;
		current[5] = blue;
		current[6] = alpha;
		return this;
	}

	public class_4588 method_22913(float u, float v) {
		current[7] = u;
		current[8] = v;
		return this;
	}

	/** Overlay, light and normal are not kept: nothing here shades. */
	public class_4588 method_60796(int u, int v) {
		return this;
	}

	public class_4588 method_60803(int light) {
		return this;
	}

	public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
		return this;
	}
}
