// Stand-in for Cloth Config's ConfigEntryBuilder: starts the builders of the entries.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

import net.minecraft.class_2561;

/**
 * Every start method returns the one FieldBuilder type, where Cloth Config returns a separate
 * builder class per entry kind.
 */
public final class ConfigEntryBuilder {
	ConfigEntryBuilder() {}

	public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
		return new FieldBuilder<>(name, value, v -> v);
	}

	/** The value is kept in min..max. */
	public FieldBuilder<Integer> startIntSlider(class_2561 name, int value, int min, int max) {
		return new FieldBuilder<>(name, value, v -> Math.max(min, Math.min(max, v)));
	}

	public FieldBuilder<List<String>> startStrList(class_2561 name, List<String> value) {
		return new FieldBuilder<>(name, value, v -> v);
	}

	public <T> FieldBuilder<T> startSelector(class_2561 name, T[] options, T value) {
		return new FieldBuilder<>(name, value, v -> List.of(options).contains(v) ? v : options[0]);
	}

	public FieldBuilder<String> startStrField(class_2561 name, String value) {
		return new FieldBuilder<>(name, value, v -> v);
	}
}
