package com.jaltatia.ic.sdk;

import com.jaltatia.ic.client.sdk.core.impl.ApplicationImpl;
import com.jaltatia.util.manage.ManagedStartupException;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class contains static methods that are used to obtain a handle
 * on an "application".
 */
public class ApplicationFactory
{
	/**
	 * Lookup uses SDKAppContext's equals and hashCode, so contexts that compare equal share one
	 * Application. Entries are never removed.
	 */
	private static final Map _context2App = new HashMap();
	/**
	 * Tokens split on '.' and '_', so this compares as 1, 4, 2 and then 08, which parses to 8.
	 */
	private static final String MINIMUM_JAVA_VERSION = "1.4.2_08";

	/**
	 * Acquires a handle on an application SDK application for the given context.
	 * 
	 * @param context   The context object, which specifies information
	 *                  about an application.
	 * @return Application object 
	 */
	public static Application getApplication(SDKAppContext context) {
		// check if java version if of acceptable level.
		JVMVersionChecker versionChecker = new JVMVersionChecker(
				MINIMUM_JAVA_VERSION, System.getProperty("java.version"));
		// The version check runs on every call, before the lock is taken, even when an Application
		// is already cached.
		if (!versionChecker.isCurrentVersionAcceptable()) {
			throw new InvalidVMVersionException(MINIMUM_JAVA_VERSION, System
					.getProperty("java.version"));
		}

		// hold a global lock.
		synchronized (_context2App) {
			// check if an application already exists for a given context
			// if so return it. otherwise create a new one.
			ApplicationImpl app = (ApplicationImpl) _context2App.get(context);
			// Creation and startup happen inside the lock, so concurrent callers with the same
			// context get one instance. Other callers wait while startup runs.
			if (app == null) {
				app = new ApplicationImpl(context);
				try {
					app.startup();
				} catch (ManagedStartupException mse) {
					// The checked startup failure is rethrown unchecked. Because put is never
					// reached, nothing is cached and the next call tries again.
					throw new RuntimeException(mse);
				}
				// An application is stored only after startup succeeds.
				_context2App.put(context, app);
			}
			return app;
		}
	}

	private static class InvalidVMVersionException extends RuntimeException {
		public InvalidVMVersionException(String minimumVersion,
				String currentVersion) {
			super("Minimum version required = " + minimumVersion
					+ ", Current Version = " + currentVersion);
		}
	}

	private static class JVMVersionChecker {
		private final boolean _acceptable;

		public JVMVersionChecker(String minimumVersion, String currentVersion) {
			// Any vendor string containing "IBM" is accepted without comparing versions.
			if (System.getProperty("java.vendor").indexOf("IBM") > -1)
				_acceptable = true;
			else
				_acceptable = isCurrentVersionAcceptable(minimumVersion, currentVersion);
		}

    public boolean isCurrentVersionAcceptable() {
			return _acceptable;
		}

		/**
		 * Compares two versions. Current version must be greater than or equal
		 * to minimum version.
		 * 
		 * @param minimumVersion
		 *            Version required
		 * @param currentVersion
		 *            Current Version
		 * @return true if currentVersion >= minimumVersion, false otherwise.
		 */
		private boolean isCurrentVersionAcceptable(String minimumVersion,
				String currentVersion) {
			// "1.4.2_10" splits into 1, 4, 2, 10. Tokens are compared pairwise until one side runs
			// out.
			StringTokenizer currentTokens = new StringTokenizer(currentVersion,
					"._");
			StringTokenizer minimumTokens = new StringTokenizer(minimumVersion,
					"._");

			boolean acceptable = true;
			boolean decisiveDifference = false;
			while (currentTokens.hasMoreTokens() && minimumTokens.hasMoreTokens()) {
				String token1 = currentTokens.nextToken();
				String token2 = minimumTokens.nextToken();
				// Identical strings move on without parsing, so "08" against "08" never reaches
				// parseInt.
				if (token1.equals(token2)) {
					continue;
				}
				// resort to integer comparison at first difference
        int num1 = -1;
        int num2 = -1;
				try {
					num1 = Integer.parseInt(token1);
				} catch (NumberFormatException nfe) {
        }
				try {
					num2 = Integer.parseInt(token2);
				} catch (NumberFormatException nfe) {
        }
        // If either token is not numeric, the difference is decisive and acceptable stays true, so
        // the version is accepted.
        if ((num1 == -1) || (num2 == -1)) {
					decisiveDifference = true;
					break;
				} else if (num1 > num2) {
					decisiveDifference = true;
					break;
				} else if (num1 < num2) {
					decisiveDifference = true;
					acceptable = false;
					break;
				}
			}
			// countTokens gives the tokens left over. "1.4.2" against "1.4.2_08" matches
			// throughout, then has 0 left against 1, so it is rejected. Equal lengths are
			// accepted.
			if (!decisiveDifference && acceptable
					&& currentTokens.countTokens() < minimumTokens.countTokens()) {
				acceptable = false;
			}
			return acceptable;
		}
	}
}
