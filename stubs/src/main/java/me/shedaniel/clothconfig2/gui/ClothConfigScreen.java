// Stand-in for Cloth Config's settings screen: lists the categories and entries, and saves them.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
	private final class_437 parent;
	private final List<ConfigCategory> categories;
	private final Runnable savingRunnable;

	public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
		super(title);
		this.parent = parent;
		this.categories = categories;
		this.savingRunnable = savingRunnable;
	}

	public List<ConfigCategory> getCategories() {
		return categories;
	}

	/** The entry whose field name has this translation key, to read or edit as the user does. */
	@SuppressWarnings("unchecked")
	public <T> AbstractConfigListEntry<T> getEntry(String key) {
		return (AbstractConfigListEntry<T>) categories.stream().flatMap(c -> c.getEntries().stream())
				.filter(e -> e.getFieldName().key().equals(key)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("No entry " + key));
	}

	/** Save: every entry's save consumer gets its value, then the saving runnable runs, then the parent returns. */
	public void saveAll(boolean openOtherScreens) {
		categories.forEach(c -> c.getEntries().forEach(AbstractConfigListEntry::save));
		savingRunnable.run();
		if (openOtherScreens) {
			method_25419();
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, field_22789, field_22790, 0xFF202020);
		context.method_27534(field_22793, field_22785, field_22789 / 2, 2, 0xFFFFFFFF);
		int y = 12;
		for (ConfigCategory category : categories) {
			context.method_27534(field_22793, category.getCategoryKey(), field_22789 / 2, y, 0xFFFFFF55);
			y += 9;
			for (AbstractConfigListEntry<?> entry : category.getEntries()) {
				context.method_27534(field_22793, class_2561.method_43470(entry.getFieldName().getString() + ": "
						+ entry.getDisplayedValue().getString()), field_22789 / 2, y, 0xFFE0E0E0);
				y += 9;
			}
		}
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}
}
