package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by reflection at runtime. path defaults to empty, hasBody and encoded to false.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiRoute {
    String method();

    String path() default "";

    boolean hasBody() default false;

    /** The params' values come URL-encoded by their callers (UrlCodec.encode) and are sent as they are. */
    boolean encoded() default false;
}
