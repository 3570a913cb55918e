/*
 * Turns recognised parts of its text into coloured, clickable spans every time text is set.
 * autoLinkMask picks the kinds: 0x80 <ZZA> tags, 1 web URLs, 2 phone numbers, 0x20 emails, 8
 * #topics#, 4 @mentions and 0x40 the agreement phrase. linkify runs the tag pass first because it
 * rewrites the string, then runs each regex pass over the rewritten text through findMatches,
 * which leaves its results in shared list fields. If no pass finds anything, one span covers the
 * whole text. Spans are built with this view, whose public listener fields hold the callbacks set
 * through the setters.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rentadex.emoji.EmojiconTextView;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.data.LinkInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkTextView extends EmojiconTextView {
  /**
   * Every colour starts as defaultColor; the fields are static, so a change applies to all
   * instances.
   */
  public static int defaultColor = Color.parseColor("#4fa5e0");
  public static int httpColor = defaultColor;
  public static int phoneColor = defaultColor;
  public static int mentionColor = defaultColor;
  public static int topicColor = defaultColor;
  public static int textColor = defaultColor;
  public static int emailColor = defaultColor;
  public static int agreementColor = defaultColor;
  public static int otherColor = defaultColor;

  public static String httpRegex = "((http://|https://){1}[\\w\\.\\?\\&\\%\\=\\-/:]+)";
  /**
   * Either 1 followed by ten digits, or 7 to 8 digits with an optional +country code, bracketed
   * area part and dash in front.
   */
  public static String phoneRegex = "1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}";
  public static String emailRegex =
      "([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z" + "]{2,4}|[0-9]{1,3})(\\]?)";
  /**
   * Any 1 to 10 characters, spaces and newlines included, between two # signs.
   */
  public static String topicRegex = "#[\\s\\S]{1,10}#";
  public static String mentionRegex = "@[\\s\\S]{1,10}";
  /**
   * Matches only the exact phrase in the pattern; the {1} adds nothing.
   */
  public static String agreementRegex = "(用户服务协议){1}";

  /**
   * Reluctant: each tag on a line forms its own match, from its <ZZA to the next </ZZA>.
   */
  public static String linkTagRegex = "(?=<ZZA).*?(?<=</ZZA>)";

  public HttpClickListener httpListener;
  public PhoneClickListener phoneListener;
  public EmailClickListener emailListener;
  public TitleClickListener titleListener;
  public UserClickListener userListener;
  public LinkClickListener linkListener;
  public AgreementClickListener agreementListener;
  public int linkStyle;

  public TextClickListener textClickListener;
  public OtherClickListener otherClickListener;

  Context context;

  public LinkTextView(Context context) {
    super(context);
    this.context = context;
    readAttributes(context, null);
  }

  public LinkTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    readAttributes(context, attrs);
  }

  public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    readAttributes(context, attrs);
  }

  public void setOnLinkHttpClickListener(final HttpClickListener httpListener) {
    this.httpListener = httpListener;
  }

  public void setOnLinkPhoneClickListener(final PhoneClickListener phoneListener) {
    this.phoneListener = phoneListener;
  }

  public void setOnLinkEmailClickListener(final EmailClickListener emailListener) {
    this.emailListener = emailListener;
  }

  public void setOnLinkTitleClickListener(final TitleClickListener titleListener) {
    this.titleListener = titleListener;
  }

  public void setOnLinkUserClickListener(final UserClickListener userListener) {
    this.userListener = userListener;
  }

  public void setOnLinkAgreementClickListener(final AgreementClickListener agreementListener) {
    this.agreementListener = agreementListener;
  }

  public void setOnLinkTextClickListener(final TextClickListener textClickListener) {
    this.textClickListener = textClickListener;
  }

  public void setOnLinkOtherClickListener(final OtherClickListener otherClickListener) {
    this.otherClickListener = otherClickListener;
  }

  public static interface HttpClickListener {
    public void onClick(String url);
  }

  public static interface PhoneClickListener {
    public void onClick(String phoneNumber);
  }

  public static interface EmailClickListener {
    public void onClick(String email);
  }

  public static interface AgreementClickListener {
    public void onClick(String agreementText);
  }

  public static interface TitleClickListener {
    public void onClick(String topic);
  }

  public static interface UserClickListener {
    public void onClick(String nick);
  }

  public static interface LinkClickListener {
    public void onClick(String nick);
  }

  public static interface TextClickListener {
    public void onClick(String text, String href);
  }

  public static interface OtherClickListener {
    public void onOtherClick(int linkType);
  }

  private int autoLinkMask;

  public void readAttributes(Context context, AttributeSet attrs) {

    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLink);

      // The first AutoLink attribute is the mask, defaulting to 0.
      autoLinkMask = typedArray.getInteger(0, 0);
      typedArray.recycle();
    } else {
      // Multiplying by 0 leaves the mask at 0, so a view built without attributes links nothing
      // until setAutoLink.
      autoLinkMask = (int) (0 * context.getResources().getDisplayMetrics().density);
    }
  }

  public void setAutoLink(int mask) {
    // The new mask takes effect at the next setText; text already shown keeps its spans.
    autoLinkMask = mask;
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // Null becomes empty, so linkify always gets a string.
    super.setText(linkify(text == null ? "" : text.toString()), type);
  }

  private List<Integer> linkPositions;

  public SpannableStringBuilder linkify(String text) {
    SpannableStringBuilder spannable = null;

    // Empty text gets no spans, and hasLinks is left as it was.
    if (TextUtils.isEmpty(text)) {
      spannable = new SpannableStringBuilder().append("");
    } else {

      spannable = new SpannableStringBuilder(text);
      linkPositions = new ArrayList<Integer>();
      // Reset per call; any pass that places a span sets it.
      hasLinks = false;
      String filteredText = text;

      if ((autoLinkMask & 0x80) != 0) {
        // The tag pass returns a new builder with the tags replaced by their link text, and
        // filteredText follows it so later match positions fit that builder.
        spannable = applyHtmlLinks(text, spannable);
        filteredText = spannable.toString();
      }

      if ((autoLinkMask & 1) != 0) {
        ForegroundColorSpan httpSpan = new ForegroundColorSpan(httpColor);
        applyLinkSpans(1, filteredText, spannable, httpRegex, httpSpan);
      }

      if ((autoLinkMask & 2) != 0) {
        ForegroundColorSpan phoneSpan = new ForegroundColorSpan(phoneColor);
        applyLinkSpans(2, filteredText, spannable, phoneRegex, phoneSpan);
      }

      if ((autoLinkMask & 0x20) != 0) {
        ForegroundColorSpan emailSpan = new ForegroundColorSpan(emailColor);
        applyLinkSpans(32, filteredText, spannable, emailRegex, emailSpan);
      }

      if ((autoLinkMask & 8) != 0) {
        ForegroundColorSpan topicSpan = new ForegroundColorSpan(topicColor);
        applyLinkSpans(8, filteredText, spannable, topicRegex, topicSpan);
      }

      if ((autoLinkMask & 4) != 0) {
        ForegroundColorSpan topicSpan = new ForegroundColorSpan(mentionColor);
        applyLinkSpans(4, filteredText, spannable, mentionRegex, topicSpan);
      }

      if ((autoLinkMask & 0x40) != 0) {
        ForegroundColorSpan agreementSpan = new ForegroundColorSpan(agreementColor);
        applyLinkSpans(64, filteredText, spannable, agreementRegex, agreementSpan);
      }

      // With no match in any enabled pass, the whole text gets one OtherLinkSpan so all of it is
      // clickable.
      if (!hasLinks) {
        spannable.setSpan(createTextClickSpan(), 0, spannable.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

    return spannable;
  }

  public SpannableStringBuilder applyHtmlLinks(String text, SpannableStringBuilder spannable) {
    findMatches(text, Pattern.compile(linkTagRegex));

    // The list fields now hold each tag in text order, with positions in the original text.
    StringBuffer textBuilder = new StringBuffer(text);
    List<LinkInfo> linkInfos = new ArrayList<LinkInfo>();

    // replace each <ZZA> tag by a placeholder, shifting positions by what earlier tags shrank
    int diff = 0;
    // In a <ZZA href='u' >tap</ZZA> b the tag spans 2..26 and becomes ZZA&0, so diff grows by 24
    // minus 5, that is 19, and a later tag's positions move back by 19.
    for (int i = 0; i < matchedTexts.size(); i++) {
      String fakeTag = "ZZA&" + i;
      textBuilder.replace(startIndices.get(i) - diff, endIndices.get(i) - diff, fakeTag);
      diff += endIndices.get(i) - startIndices.get(i) - fakeTag.length();

      LinkInfo linkInfo = new LinkInfo();
      // Attributes are read from the tag alone: color, href, and the text between the opening tag
      // and </ZZA>.
      linkInfo.color = extractAttribute(matchedTexts.get(i), "ZZA", "color");
      linkInfo.href = extractAttribute(matchedTexts.get(i), "ZZA", "href");
      linkInfo.text = extractLinkText(matchedTexts.get(i));
      linkInfos.add(linkInfo);
    }

    String textResult = textBuilder.toString();
    for (int i = 0; i < matchedTexts.size(); i++) {
      // Placeholders are swapped for link text only after every tag is replaced, so positions in
      // the loop above stay in placeholder terms.
      textResult = textResult.replace("ZZA&" + i, linkInfos.get(i).text);
    }

    SpannableStringBuilder spanableText = new SpannableStringBuilder(textResult);

    for (LinkInfo linkInfo : linkInfos) {
      // Pattern.quote makes the link text literal, and every occurrence of it in the rewritten
      // string is spanned, not only the one that came from the tag.
      findMatches(textResult, Pattern.compile("(" + Pattern.quote(linkInfo.text) + "){1}"));
      // An empty color uses defaultColor; Color.parseColor throws IllegalArgumentException for an
      // unknown color string.
      final ForegroundColorSpan span = new ForegroundColorSpan(TextUtils.isEmpty(linkInfo.color)
          ? defaultColor : Color.parseColor(linkInfo.color));
      if (matchedTexts.size() > 0) {
        for (int j = 0; j < startIndices.size(); j++) {
          // Set for each occurrence placed, which stops linkify adding the whole-text span.
          hasLinks = true;
          spanableText.setSpan(createLinkSpan(linkInfo.text, linkInfo.href, linkInfo.color),
              startIndices.get(j), endIndices.get(j), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          spanableText.setSpan(span, startIndices.get(j), endIndices.get(j),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }

    return spanableText;
  }

  public String extractAttribute(String tag, String tagName, String attrName) {
    // A value is captured only when whitespace follows it inside the tag: <ZZA href='u' >x</ZZA>
    // yields u, while <ZZA href='u'>x</ZZA> yields the empty string.
    String htmlCut = "<" + tagName + "[^<>]*?\\s" + attrName + "=['\"]?(.*?)['\"]?\\s.*?>";
    Pattern pr = Pattern.compile(htmlCut);
    Matcher mr = pr.matcher(tag);
    if (mr.find()) {
      return mr.group(1);
    }
    return "";
  }

  public String extractLinkText(String tag) {
    // Greedy between the first > and the last </ZZA>, so <ZZA href='u' >tap</ZZA> gives tap.
    String linkText = "(?<=>).*(?=</ZZA>)";
    Pattern pr = Pattern.compile(linkText);
    Matcher mr = pr.matcher(tag);
    if (mr.find()) {
      return mr.group();
    }
    return "";
  }

  public void applyLinkSpans(int maskType, String text, SpannableStringBuilder spannable,
      String regex, ForegroundColorSpan colorSpan) {
    // Each index pair gets a TypedLinkSpan carrying the mask bit and the matched text, and the
    // colorSpan passed in.
    findMatches(text, Pattern.compile(regex));
    if (matchedTexts.size() > 0) {
      for (int j = 0; j < startIndices.size(); j++) {
        hasLinks = true;
        spannable.setSpan(createTypedLinkSpan(maskType, matchedTexts.get(j)), startIndices.get(j),
            endIndices.get(j), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(colorSpan, startIndices.get(j), endIndices.get(j),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  /**
   * Results of the latest findMatches; each call replaces all three lists, so a caller reads them
   * before the next call.
   */
  List<String> matchedTexts = null;
  List<Integer> startIndices = null;
  List<Integer> endIndices = null;
  boolean hasLinks = false;

  /**
   * Fills matchedTexts, startIndices and endIndices, taking positions from indexOf rather than the
   * matcher. A repeated text is searched after the end of its latest earlier match. Misses (-1) add
   * no indices, so the index lists can be shorter than matchedTexts, and callers loop over
   * startIndices.
   */
  public void findMatches(String text, Pattern pattern) {
    if (pattern != null) {
      Matcher linkMatcher = pattern.matcher(text);

      matchedTexts = new LinkedList<String>();
      startIndices = new ArrayList<Integer>();
      endIndices = new ArrayList<Integer>();

      // If the pattern matches ab twice in ab x ab, the first is found at 0..2 and the second is
      // searched from 2, giving 5..7.
      while (linkMatcher.find()) {
        int startPos = 0;
        if (matchedTexts.contains(linkMatcher.group())) {
          try {
            for (int i = 0; i < matchedTexts.size(); i++) {
              if (matchedTexts.get(i).equals(linkMatcher.group())) {
                startPos = endIndices.get(i);
              }
            }
          } catch (Exception e) {}
          int index = text.indexOf(linkMatcher.group(), startPos);
          if (index != -1) {
            startIndices.add(index);
            endIndices.add(index + linkMatcher.group().length());
          }
        } else {
          int index = text.indexOf(linkMatcher.group());
          if (index != -1) {
            startIndices.add(index);
            endIndices.add(index + linkMatcher.group().length());
          }
        }
        matchedTexts.add(linkMatcher.group());
      }
    }
  }

  /**
   * These factories are public and non-final, so a subclass can override them to change the spans
   * linkify attaches.
   */
  public ClickableSpan createLinkSpan(String text, String href, String color) {
    return new UrlLinkSpan(this, text, href, color);
  }

  public ClickableSpan createTextClickSpan() {
    return new OtherLinkSpan(this);
  }

  public ClickableSpan createTypedLinkSpan(int maskType, String text) {
    return new TypedLinkSpan(this, maskType, text);
  }
}
