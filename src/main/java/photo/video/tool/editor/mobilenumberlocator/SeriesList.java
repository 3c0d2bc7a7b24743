package photo.video.tool.editor.mobilenumberlocator;

/**
 * Indian mobile number series, as LocationTracker reads them. A modest table, not an exhaustive
 * one: a few series of several operators in some telecom circles.
 */
public class SeriesList {

    /**
     * Rows are location key, location name, latitude, longitude (centre of the circle).
     */
    static final String[][] prefixTable = {
            {"DL", "Delhi Metro Circle", "28.6139", "77.2090"},
            {"MU", "Mumbai Metro Circle", "19.0760", "72.8777"},
            {"KO", "Kolkata Metro Circle", "22.5726", "88.3639"},
            {"CH", "Chennai Metro Circle", "13.0827", "80.2707"},
            {"KA", "Karnataka Circle", "15.3173", "75.7139"},
            {"TN", "Tamil Nadu Circle", "11.1271", "78.6569"},
            {"KL", "Kerala Circle", "10.8505", "76.2711"},
            {"PB", "Punjab Circle", "31.1471", "75.3412"},
            {"AP", "Andhra Pradesh Circle", "15.9129", "79.7400"},
            {"MH", "Maharashtra Circle", "19.7515", "75.7139"},
            {"GJ", "Gujarat Circle", "22.2587", "71.1924"},
            {"RJ", "Rajasthan Circle", "27.0238", "74.2179"}
    };

    /**
     * The short area name of each row of prefixTable, at the same index.
     */
    static final String[] trimmedLoactions = {
            "Delhi", "Mumbai", "Kolkata", "Chennai", "Karnataka", "Tamil Nadu", "Kerala",
            "Punjab", "Andhra Pradesh", "Maharashtra", "Gujarat", "Rajasthan"
    };

    /**
     * Rows are operator code, network type, operator name.
     */
    static final String[][] operatorTable = {
            {"AT", "Airtel GSM", "Bharti Airtel Ltd."},
            {"VF", "Vodafone GSM", "Vodafone India Ltd."},
            {"ID", "Idea GSM", "Idea Cellular Ltd."},
            {"AC", "Aircel GSM", "Aircel Ltd."},
            {"LM", "Loop Mobile GSM", "Loop Mobile India Ltd."},
            {"TD", "Tata Docomo GSM", "TATA Teleservices Ltd."},
            {"DP", "MTNL Dolphin GSM", "Mahanagar Telephone Nigam Ltd."},
            {"CG", "BSNL Cellone GSM", "Bharat Sanchar Nigam Ltd."},
            {"RJ", "Jio 4G LTE", "Reliance Jio Infocomm Ltd."}
    };

    /**
     * "PREFIX OPERATORCODE LOCATIONKEY" entries; a 92xx (Tata Docomo CDMA), 93xx (Reliance CDMA)
     * or 94xx (BSNL) prefix is followed by its location key alone.
     */
    static final String prefixTokens =
            "9810 AT DL 9811 VF DL 9818 AT DL 9868 DP DL 8800 AT DL 7838 AT DL\n"
                    + "9820 VF MU 9821 LM MU 9869 DP MU 9029 TD MU 7021 RJ MU\n"
                    + "9830 VF KO 9831 AT KO\n"
                    + "9840 AT CH 9841 AC CH 9842 AC TN\n"
                    + "9845 AT KA 9880 AT KA 9886 VF KA\n"
                    + "9846 VF KL 9847 ID KL 9895 AT KL 8547 CG KL\n"
                    + "9814 ID PB 9815 AT PB\n"
                    + "9848 ID AP 9849 AT AP\n"
                    + "9822 ID MH 9890 AT MH\n"
                    + "9824 ID GJ 9825 VF GJ\n"
                    + "9829 AT RJ\n"
                    + "9212 DL 9213 DL 9223 MU\n"
                    + "9312 DL 9313 DL 9322 MU 9323 MU\n"
                    + "9414 RJ 9417 PB 9422 MH 9426 GJ 9440 AP 9443 TN 9444 CH 9447 KL 9448 KA\n";
}
