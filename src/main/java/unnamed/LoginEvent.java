package unnamed;

/**
 * Posted once a login is stored (SessionManager.saveLogin); SampleApplicationLike then opens the
 * tab screen and connects IM.
 */
public class LoginEvent {
}
