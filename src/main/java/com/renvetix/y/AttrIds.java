package com.renvetix.y;

/** The attribute sets that the app's own views read from their layout tags. */
public final class AttrIds {

    public static final class Styleable {
        /** LaybelLayout: index 0 laybel_itemSpacing, 1 laybel_lineSpacing, 2 laybel_labelStyle. */
        public static final int[] LaybelLayout = R.styleable.LaybelLayout;
    }
}
