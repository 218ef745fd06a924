/*
 * Lets RequestEngine's proxy read a service method's path and file parameters at runtime.
 */
package cn.weldato.lightning.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The backend path of a service method, relative to /mobile/v3/, e.g. {@code @Post("user/login")}.
 * The method's parameters, all but the trailing callback, are sent as a JSON object keyed by
 * their names; those that {@link #files} names send the files on the device they list.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Post {
    /**
     * The path relative to /mobile/v3/, for example "company/create".
     */
    String value();

    /** Parameters listing files on the device (paths, or attachments by uri): their bytes travel. */
    String[] files() default {};
}
