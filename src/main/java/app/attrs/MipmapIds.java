/*
 * Four int constants; javac inlines each into the classes that read it, so changing one here needs
 * those classes rebuilt.
 */
package app.attrs;

/**
 * 资源ID表 类
 */
public final class MipmapIds
{
    public static final int resIdMipmap01 = 2130837534;

    public static final int resIdMipmap02 = 2130837535;

    public static final int resIdMipmap03 = 2130837532;

    public static final int resIdMipmap04 = 2130837533;
}
