// Stands in for LitePal (org.litepal.guolindev:core): the column options this app uses.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Column options for a field of a model class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /** The column gets a UNIQUE constraint when its table is created. */
    boolean unique() default false;

    /** The field is not stored. */
    boolean ignore() default false;
}
