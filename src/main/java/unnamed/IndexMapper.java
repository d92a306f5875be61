package unnamed;

/**
 * 角标映射器.
 *
 * @param <T> 数据类型参数
 */
public interface IndexMapper<T> extends Holder<T> {

    /**
     * Maps the given index to a position.
     *
     * @param index the index to map
     */
    int toPosition(int index);
}
