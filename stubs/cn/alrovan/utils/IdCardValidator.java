// Stand-in for cn.alrovan.utils.IdCardValidator (the bank-card payment SDK under a scrambled root, not served): checks a Chinese resident id number (15 digits, or 17 digits and a check character).
package cn.alrovan.utils;

public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean isValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.length() == 15) {
            return idCard.matches("\\d{15}");
        }
        if (idCard.length() != 18 || !idCard.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
