package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * AuthenticationException is raised when a user authentication fails.
 * This is the checked exception from <code>Application</code>
 * object during a login.
 *
 */
public class AuthenticationException
  extends Exception
{

  private final ErrorCause _cause;
  
  /**
   * Some predefined errro causes are available.
   */
  public static class ErrorCause extends AbstractEnum {
    /**
     * This is declared before the constants below. Static initializers run in order, so the map
     * must exist before their constructors register themselves.
     */
    private static final Map _enumMap = new HashMap();

    public ErrorCause( String id, String reason )
      throws NumberFormatException
    {
      // A non-numeric id throws NumberFormatException here, before the cause is registered.
      super( Integer.parseInt( id ), reason );
      // Registration uses the id string exactly as given. A later cause with the same id replaces
      // the earlier one in lookups.
      _enumMap.put( id, this );
    }

    /**
     * Reason specifies an error indicating a redundant login was attempted.
     */
    public static final ErrorCause REDUNDANT_LOGIN =
      new ErrorCause( "1", "Redundant Login" );

    /**
     * Reason specifies an error indicating credential has expired.
     */
    public static final ErrorCause CREDENTIAL_EXPIRED =
      new ErrorCause( "2", "Credential Expired relogin with new password" );

    /**
     * Reason specifies an error indicating user account has expired.
     */
    public static final ErrorCause ACCOUNT_EXPIRED =
      new ErrorCause( "3", "Account Expired contact system administrator" );

    /**
     * Reason specifies an error indicating the domain specified during login
     * was not supported.
     */
    public static final ErrorCause UNSUPPORTED_DOMAIN =
      new ErrorCause( "4", "Unsupported Domain" );

    /**
     * Reason specifies an error indicating login failed.
     */
    public static final ErrorCause LOGIN_FAILED =
      new ErrorCause( "5", "Login Failed" );

    /**
     * Reason specifies login failed due to some unknown system error.
     */
    public static final ErrorCause UNKNOWN_FAILURE =
      new ErrorCause( "6", "Unknown Failure" );

    /**
     * Reason specifies password change request failed due to an empty new
     * password.
     */
    public static final ErrorCause PWD_CHANGE_NEW_PWD_EMPTY =
      new ErrorCause( "7", "New Password is empty" );

    /**
     * Reason specifies password change request failed due to new password given 
     * is same as old password.
     */
    public static final ErrorCause PWD_CHANGE_NEW_PWD_SAME_AS_OLD =
      new ErrorCause( "8", "New Password is same as old password" );

    /**
     * Reason specifies password change request failed due to new password given
     * does not comply with the password rules.
     */
    public static final ErrorCause PWD_CHANGE_NEW_PWD_NOT_FOLLOW_RULE =
      new ErrorCause( "9", "New Password doesn't follow password rules" );

    /**
     * Reason specifies password change request failed because of invalid old
     * password given.
     */
    public static final ErrorCause PWD_CHANGE_REJECTED_BAD_PWD =
      new ErrorCause( "10", "Incorrect password provided, password change rejected" );

    /**
     * Reason specifies password change request failed because of the account being
     * locked.
     */
    public static final ErrorCause PWD_CHANGE_REJECTED_ACCOUNT_LOCKED = 
      new ErrorCause( "11", "Account locked, password change rejected" );

    /**
     * Reason specifies password change reques failed because of the new password 
     * matching one of the old passwords which is not allowed.
     */
    public static final ErrorCause PWD_CHANGE_REJECTED_PWD_REUSE =
      new ErrorCause( "12", "Old password reused, password change rejected" );

    /**
     * Reason specifies password change request failed because of attempting 
     * the password change too soon (more often then allowed).
     */
    public static final ErrorCause PWD_CHANGE_REJECTED_PWD_CHANGE_TOO_SOON =
      new ErrorCause( "13", "Password change request sooner than expected, password change rejected" );

    /**
     * Reason specifies password change request failed because of some unknown 
     * system error.
     */
    public static final ErrorCause PWD_CHANGE_REJECTED_UNKOWN_ERROR =
      new ErrorCause( "14", "Unknown error, password change rejected" );
    
    /**
     * Converts an enum id ( e.g 3 ) into the corresponding enum. Unknown ids
     * map to UNKNOWN_FAILURE.
     * @param id the enum id
     * @return the enum
     */
    public static ErrorCause convertToEnum( String id ) {
      // Matching is by exact string, so "03", " 3" or null all fall back to UNKNOWN_FAILURE.
      ErrorCause err = ( ErrorCause )_enumMap.get( id );
      if( err == null ) {
        err = ErrorCause.UNKNOWN_FAILURE;
      }
      return err;
    }
  }

  
  public AuthenticationException(String errorId)
  {
    // This never leaves _cause null, since unknown or null ids map to UNKNOWN_FAILURE.
    _cause = ErrorCause.convertToEnum( errorId );
  }

  public String getMessage() {
    // The message always comes from the cause's text. Nothing is passed to the Exception
    // superclass.
    return _cause.strValue();
  }

  public ErrorCause getErrorCause() {
    return _cause;
  }

  public String toString() {
    // getClass gives the runtime class, so a subclass shows its own name.
    String className = getClass().getName();
    return className + ": " + getMessage();
  }

}
