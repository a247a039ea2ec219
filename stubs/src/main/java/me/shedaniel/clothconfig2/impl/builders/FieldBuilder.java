// Stand-in for Cloth Config's field builders: default, tooltip, save consumer and name provider of one entry.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

public final class FieldBuilder<T> {
	private final class_2561 fieldName;
	private final T value;
	private final UnaryOperator<T> bound;
	private Consumer<T> saveConsumer = v -> {};
	private Function<T, class_2561> nameProvider = v -> class_2561.method_43470(String.valueOf(v));

	public FieldBuilder(class_2561 fieldName, T value, UnaryOperator<T> bound) {
		this.fieldName = fieldName;
		this.value = value;
		this.bound = bound;
	}

	/** The stand-in form has no reset button and shows no tooltips: both are taken and not kept. */
	public FieldBuilder<T> setDefaultValue(T defaultValue) {
		return this;
	}

	public FieldBuilder<T> setTooltip(class_2561... tooltip) {
		return this;
	}

	public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public FieldBuilder<T> setNameProvider(Function<T, class_2561> nameProvider) {
		this.nameProvider = nameProvider;
		return this;
	}

	public AbstractConfigListEntry<T> build() {
		return new AbstractConfigListEntry<>(fieldName, value, saveConsumer, bound, nameProvider);
	}
}
