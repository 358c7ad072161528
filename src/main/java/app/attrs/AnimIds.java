/*
 * Three fixed int constants, inlined by javac into each class that reads them.
 */
package app.attrs;

/**
 * 资源ID表 类
 */
public final class AnimIds
{
    public static final int resIdAnim01 = 2131361837;

    public static final int resIdAnim02 = 2131361794;

    public static final int resIdAnim03 = 2131361825;
}
