package unnamed;

public interface AwaitableResult<R> extends Awaitable<R>, Function<R> {
}
