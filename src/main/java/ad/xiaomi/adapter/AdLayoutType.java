/*
 * The same three constants and codes as AdLayoutMode, declared as a separate type.
 */
package ad.xiaomi.adapter;

/**
 * 原生布局样式
 */
public enum AdLayoutType {
    NATIVE_TEMPLATE(1),
    TEMPLATE_NATIVE(2),
    ROUND_ROBIN(3);
    private int value;

    AdLayoutType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
