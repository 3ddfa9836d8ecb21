/*
 * Three native layout orderings, each with a fixed integer code from 1 to 3, returned by getValue.
 */
package ad.xiaomi.adapter;

/**
 * 原生布局样式
 */
public enum AdLayoutMode {
    NATIVE_TEMPLATE(1),
    TEMPLATE_NATIVE(2),
    ROUND_ROBIN(3);
    private int value;

    AdLayoutMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
