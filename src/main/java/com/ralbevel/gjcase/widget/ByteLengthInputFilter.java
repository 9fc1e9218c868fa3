/*
 * An input filter that limits text length by weight, not by character count. A character below 128
 * counts as 1 and any other as 2. It first weighs the existing text, leaving out the range being
 * replaced. It then keeps as many leading characters of the new input as still fit under
 * maxLength.
 */
package com.ralbevel.gjcase.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteLengthInputFilter implements InputFilter {

  private int maxLength;

  /**
   * The limit is in weight units, so a length of 10 allows ten ASCII characters or five wider
   * characters.
   */
  public ByteLengthInputFilter(int length) {
    this.maxLength = length;
  }

  @Override public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
    //若整体输入结果超出最大值，则截掉最末尾超出部分得到satisfied的子串返回

    int index = 0;
    int destLen = 0;

    // Counts dest without the range dstart..dend, which the source replaces.
    while (destLen <= maxLength && index < dest.length()) {
      //因为输入结果已经超出最大值，但我们不知道是在哪个位置dstart~dend进行的插入，
      //因此简便地假设每次插入的都是最末尾
      char charAt = dest.charAt(index ++);
      if (index > dstart && index <= dend) {
        continue;
      }

      if (charAt < 128) {
        destLen ++;
      } else {
        destLen += 2;
      }
    }

    if (destLen > maxLength) {
      // 输出减一
      return dest.subSequence(0, index - 1);
    }

    int sourceStart = 0;
    int srcLen = 0;
    while (destLen + srcLen <= maxLength && sourceStart < source.length()) {
      char charAt = source.charAt(sourceStart ++);
      if (charAt < 128) {
        srcLen ++;
      } else {
        srcLen += 2;
      }
    }

    // With maxLength 4, existing text "ab" (weight 2) and input "中文", the first character raises
    // the total to 4, which fits. The second raises it to 6, which does not, so one character is
    // taken off the count and only "中" is returned.
    return source.subSequence(0, destLen + srcLen > maxLength ? sourceStart - 1 : sourceStart);
  }

}
