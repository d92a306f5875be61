package unnamed;

/**
 * 运行时异常。
 */
public class LoadRuntimeException extends RuntimeException {

    public static final long serialVersionUID = -2912559384646531479L;

    /**
     * 创建运行时异常实例。
     *
     * @param message 异常信息
     */
    public LoadRuntimeException(String message) {
        super(message);
    }

    /**
     * 创建运行时异常实例。
     *
     * @param message 异常信息
     * @param cause   异常原因
     */
    public LoadRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
