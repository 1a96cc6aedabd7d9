/*
 * Holds one verse reference, made of a sura number and an ayat number, plus optional text,
 * translation and note strings. Ordering, equality and hashing use only the two numbers, so two
 * instances with different text still count as equal. The JSON mapper reads and writes just the
 * numbers. The Parcel form carries all five fields, as a string array followed by an int array.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class Ayat implements Parcelable, Comparable {
    @JsonField
    int sura;
    @JsonField
    int ayat;
    String text;
    String translation;
    String note;


    public Ayat()
    {

    }

    public Ayat(int sura, int ayat)
    {
        // Text defaults to the empty string, and the three-argument constructor also sets
        // translation and note to empty strings.
        this(sura, ayat, "");
    }

    public Ayat(int sura, int ayat, String text)
    {
        super();
        this.sura = sura;
        this.ayat = ayat;
        this.text = text;
        this.translation = "";
        this.note = "";
    }

    public String getText() {
        return text;
    }
    public String getTranslation() {
        return translation;
    }
    public String getNote() {
        return note;
    }
    public int getSura() {
        return sura;
    }
    public int getAyat() {
        return ayat;
    }
    public void setTranslation(String translation) {
        this.translation = translation;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public void setSura(int sura) {
        this.sura = sura;
    }
    public void setAyat(int ayat) {
        this.ayat = ayat;
    }

    @Override
    public boolean equals(Object o)
    {
        // Two instances are equal when both numbers match, whatever their text, translation or
        // note. The instanceof test keeps compareTo's cast from failing.
        return o instanceof Ayat && compareTo(o) == 0;
    }

    @Override
    public int hashCode()
    {
        // Both branches hash only sura and ayat, which matches equals. The values differ by API
        // level: sura 2 with ayat 5 gives 1028 from Objects.hash (961 + 31*2 + 5) but 7 from the
        // older sum 2 + 5.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(getSura(), getAyat());
        } else {
            return new Integer((new Integer(getSura()).hashCode()+ getAyat())).hashCode();
        }
    }

    @Override
    public String toString() {
        return "Sura = "+getSura()+" - Ayat = "+getAyat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Ayat(Parcel parcel){
        // The array lengths must match what writeToParcel writes, 3 strings then 2 ints, because
        // readStringArray and readIntArray fill a preallocated array of the same size. The read
        // order mirrors the write order.
        String [] strArr = new String[3];
        int [] intArr = new int[2];
        parcel.readStringArray(strArr);
        parcel.readIntArray(intArr);
        this.text = strArr[0];
        this.translation = strArr[1];
        this.note = strArr[2];
        this.sura = intArr[0];
        this.ayat = intArr[1];
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        String [] strArr = new String[3];
        int [] intArr = new int[2];
        strArr[0] = text;
        strArr[1] = translation;
        strArr[2] = note;
        intArr[0] = sura;
        intArr[1] = ayat;
        parcel.writeStringArray(strArr);
        parcel.writeIntArray(intArr);
    }


    @Override
    public int compareTo(Object another) {
        Ayat second = (Ayat)another;
        // Compares sura first and looks at ayat only on a tie. For example, (2,5) against (2,7)
        // gives -1, (3,1) against (2,200) gives 1, and equal pairs give 0. An argument that is not
        // an Ayat fails the cast with a ClassCastException.
        return getSura() < second.getSura() ? -1 : getSura() == second.getSura() ? getAyat() < second.getAyat() ? -1 : getAyat() == second.getAyat() ? 0 : 1 : 1;
    }

    public static final Parcelable.Creator CREATOR = new AyatCreator();
}
