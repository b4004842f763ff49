/*
 * Turns numeric call-status and error codes into localized text by mapping each code to a string
 * resource and reading it through a Context. getCallStatusMessage builds a call status line and
 * appends the status code. getError is the central error table and returns both the text and the
 * resource id. The other error methods lean on it: getErrorMessage for code 34, getErrorTitleId
 * for codes 33 and 49 (with a null Context, only to get the id), and getErrorDescription for an
 * optional headline. All methods are static and share no state, so they can be called in any
 * order.
 */
package com.milalia.eptt.android.common.ui;

import android.content.Context;
import com.milalia.eptt.android.R;

import java.util.Objects;

public final class ErrorMessages {

  /**
   * Resolves status to a message resource, then wraps the chosen text with the numeric status.
   * isGroup picks the group wording for statuses 3, 4, 5, 6 and 17, and isMember only matters for
   * statuses with no case of their own. Returns null, not an empty string, when ctx is null.
   */
  public static String getCallStatusMessage(Context ctx, boolean isMember, boolean isGroup, int status, int cause) {
      if (ctx == null) {
          return null;
      }
      String statement;
      switch(status) {
          case 1:
              statement = ctx.getString(R.string.call_status_no_resources);
              break;
          case 3:
              statement = ctx.getString(isGroup ? R.string.call_status_group_unavailable : R.string.call_status_unavailable);
              break;
          case 4:
              statement = ctx.getString(isGroup ? R.string.call_status_group_signed_out : R.string.call_status_signed_out);
              break;
          case 5:
              statement = ctx.getString(isGroup ? R.string.call_status_group_not_responding : R.string.call_status_not_responding);
              break;
          case 6:
              statement = ctx.getString(isGroup ? R.string.call_status_group_busy : R.string.call_status_busy);
              break;
          case 7:
              statement = ctx.getString(R.string.call_status_list_not_synced);
              break;
          case 8:
              statement = ctx.getString(R.string.call_status_group_full);
              break;
          case 9:
              statement = ctx.getString(R.string.call_status_no_privileges);
              break;
          case 10:
          // Statuses 10 and 14 show the same call_status_dnd text; the final message still differs
          // because the raw status is appended at the end.
          case 14:
              statement = ctx.getString(R.string.call_status_dnd);
              break;
          case 11:
              statement = ctx.getString(R.string.call_status_circuit_call);
              break;
          case 12:
              // message with the hangup cause filled in
              int causeRes;
              // The drop cause picks an inner string that becomes the format argument of
              // call_status_dropped. For example, cause 3 inserts call_drop_cause_packet_timeout,
              // while cause 0 or any value above 5 inserts call_drop_cause_unknown.
              switch(cause) {
                  case 1:
                      causeRes = R.string.call_drop_cause_remote;
                      break;
                  case 2:
                      causeRes = R.string.call_drop_cause_supervision;
                      break;
                  case 3:
                      causeRes = R.string.call_drop_cause_packet_timeout;
                      break;
                  case 4:
                      causeRes = R.string.call_drop_cause_network_offline;
                      break;
                  case 5:
                      causeRes = R.string.call_drop_cause_orphaned;
                      break;
                  default:
                      causeRes = R.string.call_drop_cause_unknown;
                      break;
              }
              statement = ctx.getString(R.string.call_status_dropped, ctx.getString(causeRes));
              break;
          case 13:
              statement = ctx.getString(R.string.call_status_crypto_error);
              break;
          case 15:
              statement = ctx.getString(R.string.call_status_user_reject);
              break;
          case 16:
              statement = ctx.getString(R.string.call_status_no_answer);
              break;
          case 17:
              statement = ctx.getString(isGroup ? R.string.call_status_group_override : R.string.call_status_override);
              break;
          case 19:
              statement = ctx.getString(R.string.call_status_removed_from_group);
              break;
          case 20:
              statement = ctx.getString(R.string.call_status_not_supported);
              break;
          case 22:
              statement = ctx.getString(R.string.call_status_external_network_unavailable);
              break;
          case 23:
              // Status 23 joins the title and body strings with a newline rather than using a
              // format string, so the text spans two lines before the status code is added.
              statement = ctx.getString(R.string.call_status_listen_only_title)
                      +"\n"+ctx.getString(R.string.call_status_listen_only);
              break;
          case 24:
              statement = ctx.getString(R.string.call_status_try_again);
              break;
          case 26:
              statement = ctx.getString(R.string.call_status_target_not_found);
              break;
          case 27:
              statement = ctx.getString(R.string.call_status_reconfigured);
              break;
          // Statuses with no case, such as 2, 18 or 25, fall back on the caller's role. Members
          // see the group-unavailable or call_status_failed text depending on isGroup; non-members
          // see contact_info_not_available.
          default:
              if (isMember) {
                  statement = isGroup ? ctx.getString(R.string.call_status_group_unavailable) : ctx.getString(R.string.call_status_failed);
              } else {
                  statement = ctx.getString(R.string.contact_info_not_available);
              }
              break;
      }
      // Every branch assigns statement from getString, so this throws only if a resource lookup
      // came back null, and a null never reaches the final format call.
      Objects.requireNonNull(statement);
      // The chosen text and the raw status are the two format arguments of call_status_with_code;
      // for example, status 6 with isGroup false formats call_status_busy together with the number
      // 6.
      return ctx.getString(R.string.call_status_with_code, statement, status);
  }

  /**
   * Maps errorType to a string resource and returns it with its text, so callers that only need
   * the id can pass a null ctx. Codes without a case, such as 6, 7 or 60, map to error_generic.
   */
  public static ErrorWrapper getError(Context ctx, int errorType) {
      int resource;
      switch (errorType) {
          case 0:
              resource = R.string.error_auth_failure;
              break;
          case 1:
              resource = R.string.error_server_busy;
              break;
          case 2:
              resource = R.string.error_software_invalid;
              break;
          case 3:
              resource = R.string.error_network_timeout;
              break;
          case 4:
              resource = R.string.error_network_failure;
              break;
          case 5:
              resource = R.string.error_filesystem_full;
              break;
          case 8:
              resource = R.string.error_config_busy;
              break;
          case 9:
              resource = R.string.error_config_timeout;
              break;
          case 11:
              resource = R.string.error_unavailable;
              break;
          case 12:
              resource = R.string.error_update_service_state;
              break;
          case 13:
              resource = R.string.error_update_presence;
              break;
          case 15:
              resource = R.string.error_originate_call;
              break;
          case 16:
              resource = R.string.error_originate_group_call;
              break;
          case 18:
              resource = R.string.error_fatal;
              break;
          case 19:
              resource = R.string.error_network_offline;
              break;
          case 20:
              resource = R.string.error_untrusted;
              break;
          case 21:
              resource = R.string.error_key_agree;
              break;
          case 22:
              resource = R.string.error_vp_required;
              break;
          case 23:
              resource = R.string.error_security;
              break;
          case 26:
              resource = R.string.error_server_auth;
              break;
          case 28:
              resource = R.string.error_answer_call;
              break;
          case 29:
              resource = R.string.error_set_dnd;
              break;
          case 31:
              resource = R.string.error_server_untrusted;
              break;
          case 33:
              resource = R.string.error_operation_not_allowed;
              break;
          case 34:
              resource = R.string.error_location_management;
              break;
          case 35:
              resource = R.string.error_max_call_limit;
              break;
          case 36:
              resource = R.string.error_call_invalid;
              break;
          case 37:
              resource = R.string.error_list_sync;
              break;
          case 38:
              resource = R.string.error_config_internal;
              break;
          case 39:
              resource = R.string.error_config_device_not_found;
              break;
          case 40:
              resource = R.string.error_config_device_not_trusted;
              break;
          case 41:
              resource = R.string.error_config_public_key_required;
              break;
          case 42:
              resource = R.string.error_config_public_key_mismatch;
              break;
          case 43:
              resource = R.string.error_config_access_token_required;
              break;
          case 44:
              resource = R.string.error_config_access_token_invalid;
              break;
          case 45:
              resource = R.string.error_config_user_not_found;
              break;
          case 46:
              resource = R.string.error_config_unique_name_missing;
              break;
          case 47:
              resource = R.string.error_processing_delay;
              break;
          case 48:
              resource = R.string.error_server_too_old;
              break;
          case 49:
              resource = R.string.error_feature_not_supported;
              break;
          case 50:
              resource = R.string.error_config_security;
              break;
          case 51:
              resource = R.string.error_config_ssl_handshake;
              break;
          case 52:
              resource = R.string.error_config_transient;
              break;
          case 53:
              resource = R.string.error_server_certificate_name;
              break;
          case 54:
              resource = R.string.error_server_certificate_expired;
              break;
          case 55:
              resource = R.string.error_server_certificate_bad;
              break;
          case 56:
              resource = R.string.error_vp_internal;
              break;
          case 57:
              resource = R.string.error_config_code_expired;
              break;
          case 58:
              resource = R.string.error_email_support;
              break;
          case 59:
              resource = R.string.error_config_permanent;
              break;
          default:
              resource = R.string.error_generic;
              break;
      }

      // With a null ctx the text becomes an empty string, so the returned wrapper never holds a
      // null string, while resId is always one of the resources chosen above.
      String string = ctx != null ? ctx.getString(resource) : null;
      if (string == null) {
          string = "";
      }
      return new ErrorWrapper(string, resource);
  }

	/**
	 * Uses its own table of fail_ strings for most codes, which maps the same numbers differently
	 * from getError (code 2 gives fail_user_authentication here but error_software_invalid there).
	 * Only code 34 goes through getError, so ctx must be non-null for every other code because
	 * getString is called on it directly.
	 */
	public static String getErrorMessage(Context ctx, int errorType) {
		if (errorType == 34) {
			return getError(ctx, errorType).string;
		} else {
			int mapped;
			switch (errorType) {
			// Codes 0 and 1 both map to no_error, and 3 and 12 share fail_not_allowed; anything
			// without a case, including negative values, yields fail_unknown.
			case 0:
			case 1:
				mapped = R.string.no_error;
				break;
			case 2:
				mapped = R.string.fail_user_authentication;
				break;
			case 3:
			case 12:
				mapped = R.string.fail_not_allowed;
				break;
			case 7:
				mapped = R.string.fail_contact_list_full;
				break;
			case 8:
				mapped = R.string.fail_group_list_full;
				break;
			case 9:
				mapped = R.string.fail_group_member_list_full;
				break;
			case 10:
				mapped = R.string.fail_global_list_full;
				break;
			case 11:
				mapped = R.string.fail_invalid_group_name;
				break;
			case 13:
				mapped = R.string.fail_no_results;
				break;
			case 15:
				mapped = R.string.fail_username_taken;
				break;
			case 16:
				mapped = R.string.fail_none_found;
				break;
			case 17:
				mapped = R.string.fail_duplicate_name;
				break;
			default:
				mapped = R.string.fail_unknown;
				break;
			}
			return ctx.getString(mapped);
		}
	}
	
    /**
     * Returns a title resource id without needing a Context. The first switch sorts codes three
     * ways: 1 to 5 and 100 to 104 go on to the messaging-result table below, 33 and 49 reuse
     * getError's resource id, and every other code gets messaging_error_title.
     */
    public static int getErrorTitleId(int errorType) {
    	switch (errorType) {
    	case 1:
    	case 2:
    	case 3:
    	case 4:
    	case 5:
    	case 100:
    	case 101:
    	case 102:
    	case 103:
    	case 104:
    		break;
    	case 33:
    	case 49:
    		// these share the title of their error
    		return getError(null, errorType).resId;
    	default:
    		return R.string.messaging_error_title;
    	}

    	// Only codes that passed the first switch arrive here; 101 has no case of its own, so it
    	// falls to messaging_result_unknown_failure.
    	switch (errorType) {
    	case 0:
    		return R.string.messaging_result_success;
    	case 1:
    		return R.string.messaging_result_authentication_failure;
    	case 2:
    		return R.string.messaging_result_command_failure;
    	case 3:
    		return R.string.messaging_result_invalid_params;
    	case 4:
    		return R.string.messaging_result_invalid_mid;
    	case 5:
    		return R.string.messaging_result_not_allowed;
    	case 100:
    		return R.string.messaging_result_bad_response;
    	case 102:
    		return R.string.messaging_result_not_found;
    	case 103:
    		return R.string.messaging_result_no_recipients;
    	case 104:
    		return R.string.messaging_result_no_valid_recipients;
    	default:
    		return R.string.messaging_result_unknown_failure;
    	}
    }

    /**
     * Builds a long error text: an optional headline from getError, then a description, then the
     * code between error_code_prefix and error_code_suffix. Several codes share one description;
     * for example, 3, 4 and 19 all use error_network_desc. A null ctx gives an empty string rather
     * than null.
     */
    public static String getErrorDescription(Context ctx, int errorType, boolean showErrorCode) {
		if (ctx == null) {
			return "";
		}
		String description;
		switch (errorType) {
		case 0:
			description = ctx.getString(R.string.error_auth_failure_desc);
			break;
		case 1:
			description = ctx.getString(R.string.error_server_busy_desc);
			break;
		case 2:
			description = ctx.getString(R.string.error_software_invalid_desc);
			break;
		case 3:
		case 4:
		case 19:
			description = ctx.getString(R.string.error_network_desc);
			break;
		case 5:
			description = ctx.getString(R.string.error_filesystem_full_desc);
			break;
		case 8:
		case 9:
		case 12:
		case 29:
		case 37:
			description = ctx.getString(R.string.error_try_later_desc);
			break;
		case 11:
			description = ctx.getString(R.string.error_unavailable_desc);
			break;
		case 13:
		case 21:
		case 23:
		case 26:
		case 28:
		case 34:
		case 36:
		case 38:
		case 52:
		case 56:
		case 58:
			description = ctx.getString(R.string.error_generic_desc);
			break;
		case 15:
			description = ctx.getString(R.string.error_originate_call_desc);
			break;
		case 16:
			description = ctx.getString(R.string.error_originate_group_call_desc);
			break;
		case 18:
			description = ctx.getString(R.string.error_fatal_desc);
			break;
		case 20:
			description = ctx.getString(R.string.error_untrusted_desc);
			break;
		case 22:
			description = ctx.getString(R.string.error_vp_required_desc);
			break;
		case 31:
			description = ctx.getString(R.string.error_server_untrusted_desc);
			break;
		case 35:
			description = ctx.getString(R.string.error_max_call_limit_desc);
			break;
		case 39:
			description = ctx.getString(R.string.error_config_device_not_found_desc);
			break;
		case 40:
			description = ctx.getString(R.string.error_config_device_not_trusted_desc);
			break;
		case 41:
			description = ctx.getString(R.string.error_config_public_key_required_desc);
			break;
		case 42:
			description = ctx.getString(R.string.error_config_public_key_mismatch_desc);
			break;
		case 43:
			description = ctx.getString(R.string.error_config_access_token_required_desc);
			break;
		case 44:
			description = ctx.getString(R.string.error_config_access_token_invalid_desc);
			break;
		case 45:
			description = ctx.getString(R.string.error_config_user_not_found_desc);
			break;
		case 46:
			description = ctx.getString(R.string.error_config_unique_name_missing_desc);
			break;
		case 47:
			description = ctx.getString(R.string.error_processing_delay_desc);
			break;
		case 48:
			description = ctx.getString(R.string.error_server_too_old_desc);
			break;
		case 49:
			description = ctx.getString(R.string.error_feature_not_supported_desc);
			break;
		case 50:
			description = ctx.getString(R.string.error_config_security_desc);
			break;
		case 51:
		case 55:
			description = ctx.getString(R.string.error_config_ssl_desc);
			break;
		case 53:
			description = ctx.getString(R.string.error_server_certificate_name_desc);
			break;
		case 54:
			description = ctx.getString(R.string.error_server_certificate_expired_desc);
			break;
		case 57:
			description = ctx.getString(R.string.error_config_code_expired_desc);
			break;
		case 59:
			description = ctx.getString(R.string.error_config_permanent_desc);
			break;
		default:
			description = null;
			break;
		}
		// Only the default branch leaves description null, so any code without a case, such as 6
		// or 60, ends up with error_generic_desc, the same text that 13 or 34 get explicitly.
		if (description == null) {
			description = ctx.getString(R.string.error_generic_desc);
		}
		String code = "";
		// The headline is the same text getError returns, followed by the same spaced blank-line
		// separator; with showErrorCode true, code 3 starts with the error_network_timeout text.
		if (showErrorCode) {
			code = getError(ctx, errorType).string + " \n\n ";
		}
		// Trace for errorType 3 with showErrorCode false: the error_network_desc text, then a
		// space, two newlines and a space, then the prefix text, a space, 3, a space, and the
		// suffix text.
		return code + description + " \n\n " + ctx.getString(R.string.error_code_prefix) + " " + errorType + " "
				+ ctx.getString(R.string.error_code_suffix);
    }
}
