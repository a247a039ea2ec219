// Stand-in for Minecraft's GameOptions (intermediary class_315).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
	/** The enabled resource packs, as options.txt keeps them. */
	public List<String> field_1887 = new ArrayList<>(List.of("vanilla"));

	/** Keeps the manager's enabled packs and reloads the client's resources. */
	public void method_49598(class_3283 manager) {
		field_1887 = new ArrayList<>(manager.method_29210());
		class_310.method_1551().method_1521();
	}
}
