/*
 * Declares a field constraint checked by IdentifierValidator: null passes, any other string passes
 * only if SourceVersion.isIdentifier accepts it, and message, groups and payload are the members
 * Bean Validation expects.
 */
package at.mimetor.tools.validations.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The annotated string must be a Java identifier. Null is valid.
 */
@Constraint(validatedBy = IdentifierValidator.class)
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Identifier {
    String message() default "must be an identifier";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
