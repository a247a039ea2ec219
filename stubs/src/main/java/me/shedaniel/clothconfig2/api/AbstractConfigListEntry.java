// Stand-in for Cloth Config's AbstractConfigListEntry: one entry of the form, with its current value.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;
import net.minecraft.class_339;

public class AbstractConfigListEntry<T> {
	private final class_2561 fieldName;
	private final Consumer<T> saveConsumer;
	private final UnaryOperator<T> bound;
	private final Function<T, class_2561> nameProvider;
	private T value;

	public AbstractConfigListEntry(class_2561 fieldName, T value, Consumer<T> saveConsumer, UnaryOperator<T> bound,
	                               Function<T, class_2561> nameProvider) {
		this.fieldName = fieldName;
		this.saveConsumer = saveConsumer;
		this.bound = bound;
		this.nameProvider = nameProvider;
		this.value = bound.apply(value);
	}

	public class_2561 getFieldName() {
		return fieldName;
	}

	public T getValue() {
		return value;
	}

	/** As the user edits the entry. */
	public void setValue(T value) {
		this.value = bound.apply(value);
	}

	/** What the form shows for the value. */
	public class_2561 getDisplayedValue() {
		return nameProvider.apply(getValue());
	}

	public void save() {
		saveConsumer.accept(getValue());
	}

	/** The entry's widgets. */
	public List<class_339> method_25396() {
		return List.of();
	}
}
