/*
 * Builds the ordered list of widget categories that a selection screen draws from, plus a flat
 * list of every widget type id in them. The constructor calls each of the eleven abstract build
 * methods once, in a fixed order, passing the adapter it was given. A subclass fills a group
 * through createSubcategory and the new... helpers, or returns null to leave that group out.
 * Non-null groups are appended to groups in the same order, and collectIds then walks groups,
 * subcategories and widgets to fill itemIds. Both lists are complete once the constructor returns.
 */
package de.alnenor.hud_dash.categories.builders;

import de.alnenor.common.res.Drawables;
import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

import java.util.ArrayList;

public abstract class LayoutBuilder {
    /**
     * Each field holds whatever the matching build method returned, which may be null; only the
     * constructor reads them.
     */
    private Category mainGroup, carGroup, engineGroup, transmissionGroup, fuelGroup, wheelGroup, suspensionGroup, physicsGroup, timingGroup, sessionGroup, extraGroup;
    public final GameAdapterBase config;
    public final ArrayList<Category> groups;
    /**
     * Assigned by collectIds during construction. It holds one entry per widget across all kept
     * groups, and a widget type listed twice appears twice.
     */
    public ArrayList<Integer> itemIds;

    /**
     * The build methods run inside this constructor, before any subclass field initializer or
     * constructor body runs. An override must therefore work only from its argument and the config
     * field, which is assigned just above.
     */
    public LayoutBuilder(GameAdapterBase config) {
        this.config = config;
        this.groups = new ArrayList<>();
        this.mainGroup = buildMain(config);
        this.carGroup = buildCar(config);
        this.engineGroup = buildEngine(config);
        this.transmissionGroup = buildTransmission(config);
        this.fuelGroup = buildFuel(config);
        this.wheelGroup = buildWheel(config);
        this.suspensionGroup = buildSuspension(config);
        this.physicsGroup = buildPhysics(config);
        this.timingGroup = buildTiming(config);
        this.sessionGroup = buildSession(config);
        this.extraGroup = buildExtra(config);

        // addGroup skips null results, so groups keeps the build order minus any groups left out.
        // For example, the basic preset ends up with five groups.
        addGroup(this.mainGroup);
        addGroup(this.carGroup);
        addGroup(this.engineGroup);
        addGroup(this.transmissionGroup);
        addGroup(this.fuelGroup);
        addGroup(this.wheelGroup);
        addGroup(this.suspensionGroup);
        addGroup(this.physicsGroup);
        addGroup(this.timingGroup);
        addGroup(this.sessionGroup);
        addGroup(this.extraGroup);
        // This must follow every addGroup call, because it reads only what groups holds at that
        // point.
        collectIds();
    }

    /**
     * Widgets keep their argument order, and that order becomes their order in itemIds.
     */
    public static Subcategory createSubcategory(String title, Widget... items) {
        return new Subcategory(title, items);
    }

    /**
     * The list follows the order in which subcategories were passed to a new... helper, not the
     * order in which they were built. Widgets are visited in the order they were passed to
     * createSubcategory.
     */
    private void collectIds() {
        this.itemIds = new ArrayList<>();
        for (Category group : this.groups) {
            for (Subcategory subcategory : group.subcategories) {
                for (Widget item : subcategory.widgets) {
                    this.itemIds.add(item.type);
                }
            }
        }
        // The list is not added to after construction, so its spare capacity is released.
        this.itemIds.trimToSize();
    }

    /**
     * A build method that returns null removes its whole group, and every widget in it, from both
     * groups and itemIds.
     */
    private void addGroup(final Category group) {
        if (group != null) {
            this.groups.add(group);
        }
    }

    protected abstract Category buildMain(final GameAdapterBase c);

    /**
     * Each new... helper pairs a fixed id and icon with the matching title from config. No two
     * helpers pass the same id.
     */
    public final Category newBackground(Subcategory... subcategories) {
        return new Category(0x1110000, Drawables.ic_category_background, this.config.backgroundCategory, subcategories);
    }

    protected abstract Category buildCar(final GameAdapterBase c);

    public final Category newCar(Subcategory... subcategories) {
        return new Category(0x2220000, Drawables.ic_category_car, this.config.carCategory, subcategories);
    }

    protected abstract Category buildEngine(final GameAdapterBase c);

    public final Category newEngine(Subcategory... subcategories) {
        return new Category(0x3330000, Drawables.ic_category_engine, this.config.engineCategory, subcategories);
    }

    protected abstract Category buildTransmission(final GameAdapterBase c);

    public final Category newTransmission(Subcategory... subcategories) {
        return new Category(0x4440000, Drawables.ic_category_transmission, this.config.transmissionCategory, subcategories);
    }

    protected abstract Category buildFuel(final GameAdapterBase c);

    public final Category newFuel(Subcategory... subcategories) {
        return new Category(0x5550000, Drawables.ic_category_fuel, this.config.fuelCategory, subcategories);
    }

    protected abstract Category buildWheel(final GameAdapterBase c);

    public final Category newWheel(Subcategory... subcategories) {
        return new Category(0x6660000, Drawables.ic_category_wheel, this.config.wheelCategory, subcategories);
    }

    protected abstract Category buildSuspension(final GameAdapterBase c);

    public final Category newSuspension(Subcategory... subcategories) {
        return new Category(0x7770000, Drawables.ic_category_suspension, this.config.suspensionCategory, subcategories);
    }

    protected abstract Category buildPhysics(final GameAdapterBase c);

    public final Category newPhysics(Subcategory... subcategories) {
        return new Category(0x8880000, Drawables.ic_category_physics, this.config.physicsCategory, subcategories);
    }

    protected abstract Category buildTiming(final GameAdapterBase c);

    public final Category newTiming(Subcategory... subcategories) {
        return new Category(0x9990000, Drawables.ic_category_timing, this.config.timingCategory, subcategories);
    }

    protected abstract Category buildSession(final GameAdapterBase c);

    public final Category newSession(Subcategory... subcategories) {
        return new Category(0xAAA0000, Drawables.ic_category_session, this.config.sessionCategory, subcategories);
    }

    protected abstract Category buildExtra(final GameAdapterBase c);
}
