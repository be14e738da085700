package garvidor.companyapp.training.Component;

/** Formats prices: groups of three digits, and Persian digits for display. */
public class Number_Formater_Aln {

    /** "1250000" becomes "1,250,000"; a value that is not a number is returned as it is. */
    public static String GetMoneyFormat(String price) {
        if (price == null)
            return "";
        try {
            return String.format(java.util.Locale.US, "%,d", Long.parseLong(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** Western digits to Persian ones. */
    public String replaceEngToArb(String text) {
        if (text == null)
            return "";
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray())
            builder.append(c >= '0' && c <= '9' ? (char) ('۰' + (c - '0')) : c);
        return builder.toString();
    }
}
