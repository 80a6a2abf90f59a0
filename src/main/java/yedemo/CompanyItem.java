package yedemo;

/**
 * One row of the water/electricity/coal company list: the company name and the index letter it is
 * sorted and grouped under ("A" to "Z", or "#").
 */
public class CompanyItem {
    private String name;

    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setLetter(String letter) {
        this.sortLetters = letter;
    }
}
