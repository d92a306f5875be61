package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by reflection at runtime. path defaults to empty, hasBody to false and encoded to none.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiRoute {
    String method();

    String path() default "";

    boolean hasBody() default false;

    /** The params whose values come URL-encoded by their callers (UrlCodec.encode), sent as they are. */
    String[] encoded() default {};
}
