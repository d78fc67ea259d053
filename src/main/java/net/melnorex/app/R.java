package net.melnorex.app;

public final class R {

    public static final class anim {
    }

    public static final class animator {
    }

    public static final class array {
    }

    public static final class attr {
    }

    public static final class bool {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class id {
    }

    public static final class integer {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] attrsSingle = {2130969847};
        public static final int[] attrsAlt = {2130969331};
        public static final int[] attrsTriple = {2130969315, 2130969651, 2130970143};
        public static final int[] attrsLarge = {2130969270, 2130969271, 2130969782, 2130969783, 2130969803, 2130969804, 2130969838, 2130969839, 2130969840, 2130969900};
        public static final int[] attrsOctet = {2130969621, 2130969655, 2130969781, 2130970119, 2130970121, 2130970129, 2130970217, 2130970219};
    }

    public static final class xml {
    }
}
