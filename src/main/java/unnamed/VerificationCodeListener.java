package unnamed;

/**
 * Told of each change of a VerificationCodeEditText, and when all of its figures are typed.
 */
public interface VerificationCodeListener {
    void onComplete(CharSequence sequence);

    void onTextChanged(CharSequence sequence, int start, int before, int count);
}
