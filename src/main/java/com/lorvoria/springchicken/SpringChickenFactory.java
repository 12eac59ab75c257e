/*
 * Builds a Speller. Loading the class first registers the library key, then each call passes its
 * arguments unchanged to SpringChicken.springChicken.
 */
package com.lorvoria.springchicken;

import com.lorvoria.angus.api.Speller;
import com.wintertree.ssce.Lexicon;
import com.wintertree.ssce.LicenseKey;

import java.util.Collection;
import java.util.List;
import java.util.Properties;

public class SpringChickenFactory {

  static {
    LicenseKey.setKey(1791840857);
  }

  private SpringChickenFactory() {}

  public static Speller springChicken(final List<Lexicon> lexs, final Properties overrideProperties, final Collection<String> customDictionaryWords) {
    return SpringChicken.springChicken(lexs, overrideProperties, customDictionaryWords);
  }
}
