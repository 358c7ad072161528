/*
 * Holds a single int constant, inlined by javac wherever it is read.
 */
package app.attrs;

/**
 * 资源ID表 类
 */
public final class StyleIds
{
    public static final int resIdStyle01 = 2131623936;
}
