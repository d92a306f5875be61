#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs (classes into target/classes, res/ to aapt), links the
# resources with Debian's aapt into R classes and the resource package that Robolectric loads, and lays the
# sources that compile into target/app-src (src/main/java less the files in build/not-compiling.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; aar=$t/aar; classes=$t/classes; gen=$t/generated-sources/r
mkdir -p "$classes" "$t/test-classes" "$gen"
res=(); pkgs=()
for f in "$aar"/*.aar; do
  n=$(basename "$f" .aar); d=$aar/$n
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$f" -d "$d"; fi
  out=$classes; [ "$n" = test-monitor ] && out=$t/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
  if [ "$n" = test-monitor ]; then continue; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt is Android 10's: drop the framework attribute that it lacks (android:lStar), write <id> as
    # an <item type="id">, give no new format to a framework attribute, and let a layout name an id before it.
    grep -rlE 'android:lStar|<id |format="[^"]*" name="android:|"@id/' "$d/res" | xargs -r sed -i -e '/<attr name="android:lStar"/d' \
      -e 's/ android:lStar="[^"]*"//g' -e 's/<id name=/<item type="id" name=/' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' \
      -e 's|"@id/|"@+id/|g' || true
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# The app's own packages that read R (and R2, ButterKnife's copy of it with constant ids).
apppkgs=(unnamed $(grep -rhoE '^import [a-zA-Z0-9_.]+\.R2?;?$' src/main/java stubs | sed -E 's/^import (.*)\.R2?;?$/\1/') $(grep -rlE '\bR2?\.[a-z]+\.' --include=*.java --include=*.kt src/main/java \
  | xargs grep -LE '^import [a-zA-Z0-9_.]+\.R2?;?$' | xargs sed -n 's/^package \([^ ;]*\).*/\1/p' | sort -u))
extra=$(printf '%s\n' "${pkgs[@]}" "${apppkgs[@]}" | grep -v '^com.ralrelio.xiaodupi$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J "$gen" -F "$classes/app-res.apk"
# androidx.core reads ColorStateListItem_android_lStar, dropped above: give it back its index (Android's own attribute
# id, as R lists attributes by id), so that colour state lists and what uses them (SwitchCompat) inflate.
grep -rlZ 'ColorStateListItem = {' "$gen" | xargs -0 -r perl -0pi -e 's/(ColorStateListItem = \{\s*0x010101a5, 0x0101031f,)/$1 0x0101063e,/;
  s/ColorStateListItem_lStar = 3;/ColorStateListItem_lStar = 4;/; s/ColorStateListItem_alpha = 2;/ColorStateListItem_alpha = 3;\n        public static final int ColorStateListItem_android_lStar = 2;/'
for p in com.ralrelio.xiaodupi "${apppkgs[@]}"; do
  d=$gen/${p//.//}
  if [ -f "$d/R.java" ]; then sed 's/\bclass R\b/class R2/' "$d/R.java" > "$d/R2.java"; fi
done
mkdir -p "$classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ralrelio.xiaodupi\n' \
  "$PWD/$classes/app-res.apk" "$PWD/src/main/AndroidManifest.xml" > "$classes/com/android/tools/test_config.properties"
# Sources: until every file compiles, those in build/not-compiling.txt stay out of the build.
rm -rf "$t/app-src"; cp -al src/main/java "$t/app-src"
if [ -f build/not-compiling.txt ]; then sed 's|^src/main/java/|target/app-src/|' build/not-compiling.txt | xargs -r rm -f; fi
