// Stand-in for Minecraft's Block (intermediary class_2248): a block with its state manager and
// default state.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 field_10646;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        this.field_10647 = new class_2689.class_2690<class_2248, class_2680>(this).method_11668(class_2248::method_9564, class_2680::new);
        this.method_9590(field_10647.method_11664());
    }

    public final class_2680 method_9564() {
        return field_10646;
    }

    protected final void method_9590(class_2680 state) {
        this.field_10646 = state;
    }

    /** No block items exist here, so every block's item form is air. */
    @Override
    public class_1792 method_8389() {
        return class_1802.field_8162;
    }
}
