#!/usr/bin/env bash
# Android resource + AAR step for a Maven-only build. Maven runs it (exec-maven-plugin, generate-sources)
# after dependency:build-classpath wrote target/aars-main.txt and target/aars-all.txt.
#  1. unpacks every AAR to target/aars/<group>_<file>/ and rewrites the few aapt2-only constructs in its res
#  2. unzips classes.jar (+ libs/*.jar) of main AARs into target/classes, of test-only AARs into
#     target/test-classes: that is how they get onto the compile and test class paths
#  3. aapt (Debian's, v1) against framework-res.apk (API 29) -> target/resources.ap_ + the app's R.java;
#     android:* attrs/resources newer than API 29 that the AARs use get their real ids from android-all
#     through a small stub package (second -I)
#  4. one R.java per AAR package holding the symbols of that AAR's R.txt with the merged ids
#  5. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources;
#     4.18.1 reads android_merged_manifest, android_resource_apk, android_custom_package; assets are in the .ap_)
# Environment (set in the pom): FRAMEWORK_RES, ANDROID_ALL_JAR, R_PACKAGE (optional --custom-package for the app R)
set -euo pipefail
BASE=${1:-$(pwd)}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ANDROID_ALL_JAR=${ANDROID_ALL_JAR:-}
R_PACKAGE=${R_PACKAGE:-}
T="$BASE/target"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

# The sources that build: src/main/java less the files that EXCLUDED (from the pom) lists, linked into
# target/src-main, the pom's source directory.
SRC="$T/src-main"; rm -rf "$SRC"; mkdir -p "$SRC"
(cd "$BASE/src/main/java" && find . -name '*.kt' -o -name '*.java') | sed 's#^\./##' | sort \
  | comm -23 - <(printf '%s\n' ${EXCLUDED:-} | sort) | while read -r f; do
    mkdir -p "$SRC/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$SRC/$f"; done

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split "$T/aars-main.txt")
mapfile -t ALL  < <(split "$T/aars-all.txt")
mkdir -p "$T/aars" "$T/classes" "$T/test-classes"

aapt1_compat() {  # AAR res are written for aapt2; rewrite what aapt (v1) rejects
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # forward references to ids declared later in the same file
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}
unpack() {  # $1 = aar file; prints its unpack dir (named with the last two group dirs: core-1.7.0.aar is
  local g=${1%/*/*/*}  # both androidx.core:core and androidx.test:core)
  local d="$T/aars/$(basename "$(dirname "$g")")_$(basename "$g")_$(basename "$1" .aar)"
  if [ ! -f "$d/.stamp" ] || [ "$1" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    [ -d "$d/res" ] && aapt1_compat "$d/res"
    touch "$d/.stamp"
  fi
  echo "$d"
}
classes_into() {  # $1 = unpacked dir, $2 = class output dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}

declare -A IS_MAIN=() SEEN_PKG=()
RES_DIRS=() LIBR=()
for a in "${MAIN[@]}"; do
  IS_MAIN["$a"]=1
  d=$(unpack "$a")
  classes_into "$d" "$T/classes"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_DIRS+=("$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -z "${SEEN_PKG[$p]:-}" ] && { SEEN_PKG[$p]=1; LIBR+=("$p=$d/R.txt"); }
  fi
done
for a in "${ALL[@]}"; do
  [ -n "${IS_MAIN[$a]:-}" ] && continue
  classes_into "$(unpack "$a")" "$T/test-classes"
done

# Stub "android" package for framework attrs/resources newer than framework-res.apk (e.g. android:lStar,
# API 31, used by androidx.core >= 1.7), with the ids android-all's android.R gives them.
INCLUDES=(-I "$FRAMEWORK_RES")
STUB="$T/android-stub"; rm -rf "$STUB"; mkdir -p "$STUB/res/values"
[ -f "$T/framework-res.names" ] || aapt dump resources "$FRAMEWORK_RES" \
  | sed -nE 's/.*spec resource 0x[0-9a-f]+ android:([a-z]+\/[A-Za-z0-9_.]+):.*/\1/p' | sort -u > "$T/framework-res.names"
grep -rhoE '([[:space:]]android:[A-Za-z0-9_]+=|name="android:[A-Za-z0-9_]+"|[@?]android:[a-z]+/[A-Za-z0-9_.]+|[?]android:[A-Za-z0-9_]+)' \
    "$BASE/src/main/res" "${RES_DIRS[@]}" \
  | sed -E -e 's/^[[:space:]]android:([^=]*)=$/attr\/\1/' -e 's/^name="android:([^"]*)"$/attr\/\1/' \
           -e 's/^[@?]android:([a-z]+\/)/\1/' -e 's/^[?]android:/attr\//' \
  | sort -u | comm -23 - "$T/framework-res.names" > "$STUB/missing" || true
if [ -s "$STUB/missing" ]; then
  [ -f "$ANDROID_ALL_JAR" ] || { echo "ANDROID_ALL_JAR not set/found, needed for: $(paste -sd' ' "$STUB/missing")" >&2; exit 1; }
  STUBBED=() UNKNOWN=()
  while IFS=/ read -r type name; do
    id=$(javap -constants -cp "$ANDROID_ALL_JAR" "android.R\$$type" 2>/dev/null \
         | sed -nE "s/.* int ${name//./_} = (-?[0-9]+);/\1/p" | head -1)
    if [ -z "$id" ]; then UNKNOWN+=("$type/$name"); continue; fi   # e.g. words in XML comments
    STUBBED+=("$type/$name")
    case $type in attr) echo "  <attr name=\"$name\"/>" ;; id) echo "  <item type=\"id\" name=\"$name\"/>" ;;
      color) echo "  <color name=\"$name\">#000000</color>" ;; dimen) echo "  <dimen name=\"$name\">0dp</dimen>" ;;
      *) echo "  <item type=\"$type\" name=\"$name\">@null</item>" ;; esac >> "$STUB/res/values/values.xml"
    printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$name" "$id" >> "$STUB/res/values/values.xml"
  done < "$STUB/missing"
  [ ${#UNKNOWN[@]} -gt 0 ] && echo "android-prep: ignored (in neither framework-res nor android-all): ${UNKNOWN[*]}"
  if [ ${#STUBBED[@]} -gt 0 ]; then
    sed -i -e '1i <resources>' -e '$a </resources>' "$STUB/res/values/values.xml"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
    aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/stub.apk"
    INCLUDES+=(-I "$STUB/stub.apk")
    echo "android-prep: framework stub (ids from android-all) for ${STUBBED[*]}"
  fi
fi

R_OUT="$T/generated-sources/r"
rm -rf "$R_OUT" "$T/r-txt"; mkdir -p "$R_OUT" "$T/r-txt"
S_ARGS=(-S "$BASE/src/main/res"); for r in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$r"); done  # first wins
OPT=()
[ -n "$R_PACKAGE" ] && OPT+=(--custom-package "$R_PACKAGE")
[ -d "$BASE/src/main/assets" ] && OPT+=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" "${INCLUDES[@]}" "${S_ARGS[@]}" \
  "${OPT[@]}" -J "$R_OUT" --output-text-symbols "$T/r-txt" -F "$T/resources.ap_"

# Library R classes: the symbols of each AAR's R.txt with the merged ids (what the Android Gradle plugin
# does; aapt --extra-packages would copy the whole table, ~2 MB of source, into every package).
for entry in "${LIBR[@]}"; do
  p=${entry%%=*} rtxt=${entry#*=}
  out="$R_OUT/${p//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3; if (!(k in val)) { miss++; next }
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}"
          if (miss) printf "android-prep: %s: %d symbols of its R.txt are not in the merged table\n", pkg, miss > "/dev/stderr" }
  ' "$T/r-txt/R.txt" "$rtxt" > "$out"
done

PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# The app's R in each of the app's packages that its code imports R from
for p in ${R_EXTRA:-}; do
  mkdir -p "$R_OUT/${p//.//}"; sed "s/^package .*;/package $p;/" "$R_OUT/${PKG//.//}/R.java" > "$R_OUT/${p//.//}/R.java"
done
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prep: ${#MAIN[@]} main AARs, $(( ${#ALL[@]} - ${#MAIN[@]} )) test-only AARs, R for ${R_PACKAGE:-$PKG} + ${#LIBR[@]} library packages"
