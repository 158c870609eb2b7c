/*
 * Builds a message by replacing each "%s" in the template, in order, with an argument's string
 * form. Null arguments and failing toString calls are tolerated, and extra arguments are listed at
 * the end.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TemplateFormatter {
  /**
   * Replaces each "%s" in the template with the next argument; arguments left over are
   * appended in square brackets.
   */
  public static String format(String template, Object... args) {
    String toString;
    int argCount;

    int argIndex = 0;
    while (true) {
      argCount = args.length;
      if (argIndex >= argCount) {
        break;
      }
      Object obj = args[argIndex];
      // A null prints as "null"; a throwing toString is logged at WARNING and shown as
      // "<class@hexhash threw exception-class>".
      if (obj == null) {
        toString = "null";
      } else {
        try {
          toString = obj.toString();
        } catch (Exception e) {
          String str = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
          Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str), e);
          toString = "<" + str + " threw " + e.getClass().getName() + ">";
        }
      }
      // Conversion is in place, so an array the caller passed as args ends up holding strings.
      args[argIndex] = toString;
      argIndex++;
    }
    // Capacity assumes about 16 characters per argument; the builder grows if that is too small.
    StringBuilder builder = new StringBuilder(template.length() + argCount * 16);
    int templateStart = 0;
    int used = 0;
    int argsLength;
    while (true) {
      argsLength = args.length;
      if (used >= argsLength) {
        break;
      }
      // Scanning resumes two characters past each placeholder, so "%s%s" with ("a", "b") gives
      // "ab".
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(args[used]);
      used++;
      templateStart = placeholderStart + 2;
    }
    // The rest of the template is kept, and unfilled placeholders stay literal: "x=%s y=%s" with
    // ("1") gives "x=1 y=%s".
    builder.append(template, templateStart, template.length());

    // With template "a" and arguments (1, 2), nothing is substituted and the result is "a [1, 2]".
    if (used < argsLength) {
      builder.append(" [");
      builder.append(args[used]);
      for (int rest = used + 1; rest < args.length; rest++) {
        builder.append(", ");
        builder.append(args[rest]);
      }
      builder.append(']');
    }
    return builder.toString();
  }
}
