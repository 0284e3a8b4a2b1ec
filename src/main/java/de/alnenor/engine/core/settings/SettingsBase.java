/*
 * Holds a setting's key, size, label and type, plus an index into a ring of three value slots.
 * Subclasses define reset, which the constructor calls after these fields are stored.
 */
package de.alnenor.engine.core.settings;

public abstract class SettingsBase {

    public int index;
    public int key;
    private int size;
    private String label;
    public int type;

    private int mode;

    public SettingsBase(int key, int size, String label, int type) {
        this.key = key;
        this.size = size;
        this.label = label;

        this.type = type;

        mode = -1;
        // reset runs inside this constructor, before any subclass field initializers, so an
        // override must not rely on them.
        reset();
    }


    public abstract void reset();

    // Values rotate through a ring of three slots.
    public final int previousIndex() {
        // Example: index 0 gives -1, which wraps to 2; index 2 gives 1.
        int i = index - 1;
        return i < 0 ? 2 : i;
    }

    public final int nextIndex() {
        // Example: index 2 gives (2 + 1) % 3 = 0.
        return (index + 1) % 3;
    }
}
