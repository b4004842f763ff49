package com.milalia.eptt.android.common.ui;

import android.content.Context;

import java.util.Objects;

/**
 * Maps numeric status, error and cause codes to string resource ids; codes without a case fall to
 * the default entry of each switch.
 */
public final class ErrorMessages {

  /**
   * Returns null when ctx is null; otherwise the final string wraps the chosen statement and the
   * numeric status.
   */
  public static String getCallStatusMessage(Context ctx, boolean isMember, boolean isGroup, int status, int cause) {
      if (ctx == null) {
          return null;
      }
      String statement;
      switch(status) {
          // Several statuses pick a different message for group calls through isGroup.
          case 1:
              statement = ctx.getString(2131887075);
              break;
          case 3:
              statement = ctx.getString(isGroup ? 2131886927 : 2131887416);
              break;
          case 4:
              statement = ctx.getString(isGroup ? 2131886926 : 2131887338);
              break;
          case 5:
              statement = ctx.getString(isGroup ? 2131886924 : 2131887083);
              break;
          case 6:
              statement = ctx.getString(isGroup ? 2131886923 : 2131886340);
              break;
          case 7:
              statement = ctx.getString(2131886846);
              break;
          case 8:
              statement = ctx.getString(2131886777);
              break;
          case 9:
              statement = ctx.getString(2131887074);
              break;
          case 10:
          // Statuses 10 and 14 share one message.
          case 14:
              statement = ctx.getString(2131886569);
              break;
          case 11:
              statement = ctx.getString(2131886407);
              break;
          case 12:
              // message with the hangup cause filled in
              int causeRes;
              // Unknown hangup causes use the default cause text.
              switch(cause) {
                  case 1:
                      causeRes = 2131886353;
                      break;
                  case 2:
                      causeRes = 2131886354;
                      break;
                  case 3:
                      causeRes = 2131886352;
                      break;
                  case 4:
                      causeRes = 2131886349;
                      break;
                  case 5:
                      causeRes = 2131886351;
                      break;
                  default:
                      causeRes = 2131886355;
                      break;
              }
              // The cause text is inserted as the format argument of the outer message.
              statement = ctx.getString(2131886348, ctx.getString(causeRes));
              break;
          case 13:
              statement = ctx.getString(2131886504);
              break;
          case 15:
              statement = ctx.getString(2131887427);
              break;
          case 16:
              statement = ctx.getString(2131887068);
              break;
          case 17:
              statement = ctx.getString(isGroup ? 2131886925 : 2131887098);
              break;
          case 19:
              statement = ctx.getString(2131887245);
              break;
          case 20:
              statement = ctx.getString(2131886345);
              break;
          case 22:
              statement = ctx.getString(2131886729);
              break;
          case 23:
              // This status joins two messages on separate lines.
              statement = ctx.getString(2131886385)
                      +"\n"+ctx.getString(2131886384);
              break;
          case 24:
              statement = ctx.getString(2131886387);
              break;
          case 26:
              statement = ctx.getString(2131886386);
              break;
          case 27:
              statement = ctx.getString(2131887223);
              break;
          default:
              // Unlisted statuses depend on membership: members see a group or private message,
              // non-members one common message.
              if (isMember) {
                  statement = isGroup ? ctx.getString(2131886927) : ctx.getString(2131886487);
              } else {
                  statement = ctx.getString(2131887420);
              }
              break;
      }
      Objects.requireNonNull(statement);
      // The statement and status code are passed as the two format arguments, e.g. status 12
      // appears as its number beside the text.
      return ctx.getString(2131886388, statement, status);
  }

  /**
   * A null ctx still returns a wrapper holding the resource id with an empty string, which
   * getErrorTitleId relies on.
   */
  public static ErrorWrapper getError(Context ctx, int errorType) {
      int resource;
      switch (errorType) {
          case 0:
              resource = 2131886629;
              break;
          case 1:
              resource = 2131886684;
              break;
          case 2:
              resource = 2131886696;
              break;
          case 3:
              resource = 2131886674;
              break;
          case 4:
              resource = 2131886672;
              break;
          case 5:
              resource = 2131886663;
              break;
          case 8:
              resource = 2131886636;
              break;
          case 9:
              resource = 2131886653;
              break;
          case 11:
              resource = 2131886698;
              break;
          case 12:
              resource = 2131886703;
              break;
          case 13:
              resource = 2131886702;
              break;
          case 15:
              resource = 2131886676;
              break;
          case 16:
              resource = 2131886678;
              break;
          case 18:
              resource = 2131886659;
              break;
          case 19:
              resource = 2131886673;
              break;
          case 20:
              resource = 2131886700;
              break;
          case 21:
              resource = 2131886667;
              break;
          case 22:
              resource = 2131886705;
              break;
          case 23:
              resource = 2131886682;
              break;
          case 26:
              resource = 2131886683;
              break;
          case 28:
              resource = 2131886628;
              break;
          case 29:
              resource = 2131886695;
              break;
          case 31:
              resource = 2131886693;
              break;
          case 33:
              resource = 2131886675;
              break;
          case 34:
              resource = 2131886669;
              break;
          case 35:
              resource = 2131886670;
              break;
          case 36:
              resource = 2131886631;
              break;
          case 37:
              resource = 2131886668;
              break;
          case 38:
              resource = 2131886644;
              break;
          case 39:
              resource = 2131886637;
              break;
          case 40:
              resource = 2131886639;
              break;
          case 41:
              resource = 2131886647;
              break;
          case 42:
              resource = 2131886645;
              break;
          case 43:
              resource = 2131886634;
              break;
          case 44:
              resource = 2131886632;
              break;
          case 45:
              resource = 2131886656;
              break;
          case 46:
              resource = 2131886654;
              break;
          case 47:
              resource = 2131886680;
              break;
          case 48:
              resource = 2131886691;
              break;
          case 49:
              resource = 2131886661;
              break;
          case 50:
              resource = 2131886649;
              break;
          case 51:
              resource = 2131886651;
              break;
          case 52:
              resource = 2131886643;
              break;
          case 53:
              resource = 2131886689;
              break;
          case 54:
              resource = 2131886687;
              break;
          case 55:
              resource = 2131886686;
              break;
          case 56:
              resource = 2131886704;
              break;
          case 57:
              resource = 2131886626;
              break;
          case 58:
              resource = 2131886658;
              break;
          case 59:
              resource = 2131886641;
              break;
          default:
              resource = 2131886625;
              break;
      }

      // The string is never null in the returned wrapper.
      String string = ctx != null ? ctx.getString(resource) : null;
      if (string == null) {
          string = "";
      }
      return new ErrorWrapper(string, resource);
  }

	public static String getErrorMessage(Context ctx, int errorType) {
		// Error type 34 reuses the full error text; every other type uses a shorter mapped
		// message.
		if (errorType == 34) {
			return getError(ctx, errorType).string;
		} else {
			int mapped;
			switch (errorType) {
			case 0:
			case 1:
				mapped = 2131887072;
				break;
			case 2:
				mapped = 2131886745;
				break;
			case 3:
			// Types 3 and 12 share one message, as do 0 and 1 above.
			case 12:
				mapped = 2131886741;
				break;
			case 7:
				mapped = 2131886733;
				break;
			case 8:
				mapped = 2131886736;
				break;
			case 9:
				mapped = 2131886737;
				break;
			case 10:
				mapped = 2131886735;
				break;
			case 11:
				mapped = 2131886738;
				break;
			case 13:
				mapped = 2131886739;
				break;
			case 15:
				mapped = 2131886746;
				break;
			case 16:
				mapped = 2131886740;
				break;
			case 17:
				mapped = 2131886734;
				break;
			default:
				mapped = 2131886744;
				break;
			}
			// Unlike getError, this dereferences ctx without a null check.
			return ctx.getString(mapped);
		}
	}
	
    /**
     * Returns a resource id only, so no Context is needed.
     */
    public static int getErrorTitleId(int errorType) {
    	// The first switch sorts types into three groups: those listed fall through to the second
    	// switch, 33 and 49 return their error resource, and all others get one generic title.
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
    		return 2131886936;
    	}

    	// Only types passed by the first switch reach here, so case 0 and the default serve just
    	// those types; 101 has no case and gets the default.
    	switch (errorType) {
    	case 0:
    		return 2131886968;
    	case 1:
    		return 2131886962;
    	case 2:
    		return 2131886964;
    	case 3:
    		return 2131886966;
    	case 4:
    		return 2131886965;
    	case 5:
    		return 2131886967;
    	case 100:
    		return 2131886963;
    	case 102:
    		return 2131886961;
    	case 103:
    		return 2131886960;
    	case 104:
    		return 2131886959;
    	default:
    		return 2131886969;
    	}
    }

    /**
     * Returns an empty string when ctx is null.
     */
    public static String getErrorDescription(Context ctx, int errorType, boolean showErrorCode) {
		if (ctx == null) {
			return "";
		}
		String description;
		switch (errorType) {
		case 0:
			description = ctx.getString(2131886630);
			break;
		case 1:
			description = ctx.getString(2131886685);
			break;
		case 2:
			description = ctx.getString(2131886697);
			break;
		case 3:
		case 4:
		case 19:
			description = ctx.getString(2131887230);
			break;
		case 5:
			description = ctx.getString(2131886664);
			break;
		case 8:
		case 9:
		case 12:
		case 29:
		case 37:
			description = ctx.getString(2131887231);
			break;
		case 11:
			description = ctx.getString(2131886699);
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
			description = ctx.getString(2131887232);
			break;
		case 15:
			description = ctx.getString(2131886677);
			break;
		case 16:
			description = ctx.getString(2131886679);
			break;
		case 18:
			description = ctx.getString(2131886660);
			break;
		case 20:
			description = ctx.getString(2131886701);
			break;
		case 22:
			description = ctx.getString(2131886706);
			break;
		case 31:
			description = ctx.getString(2131886694);
			break;
		case 35:
			description = ctx.getString(2131886671);
			break;
		case 39:
			description = ctx.getString(2131886638);
			break;
		case 40:
			description = ctx.getString(2131886640);
			break;
		case 41:
			description = ctx.getString(2131886648);
			break;
		case 42:
			description = ctx.getString(2131886646);
			break;
		case 43:
			description = ctx.getString(2131886635);
			break;
		case 44:
			description = ctx.getString(2131886633);
			break;
		case 45:
			description = ctx.getString(2131886657);
			break;
		case 46:
			description = ctx.getString(2131886655);
			break;
		case 47:
			description = ctx.getString(2131886681);
			break;
		case 48:
			description = ctx.getString(2131886692);
			break;
		case 49:
			description = ctx.getString(2131886662);
			break;
		case 50:
			description = ctx.getString(2131886650);
			break;
		case 51:
		case 55:
			description = ctx.getString(2131886652);
			break;
		case 53:
			description = ctx.getString(2131886690);
			break;
		case 54:
			description = ctx.getString(2131886688);
			break;
		case 57:
			description = ctx.getString(2131886627);
			break;
		case 59:
			description = ctx.getString(2131886642);
			break;
		default:
			description = null;
			break;
		}
		// Unlisted types use the same generic description as the shared group above.
		if (description == null) {
			description = ctx.getString(2131887232);
		}
		String code = "";
		if (showErrorCode) {
			// With showErrorCode, the error text is placed first, separated by blank lines.
			code = getError(ctx, errorType).string + " \n\n ";
		}
		// The numeric error type is always appended between two fixed strings.
		return code + description + " \n\n " + ctx.getString(2131886423) + " " + errorType + " "
				+ ctx.getString(2131886424);
    }
}
