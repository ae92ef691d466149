package at.mimetor.tools.validations.annotations;

import javax.lang.model.SourceVersion;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Null is left to NotBlank; any other value must be a Java identifier.
 */
public class IdentifierValidator implements ConstraintValidator<Identifier, String> {

    @Override
    public boolean isValid(final String value, final ConstraintValidatorContext context) {
        return value == null || SourceVersion.isIdentifier(value);
    }

}
