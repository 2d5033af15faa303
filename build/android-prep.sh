#!/usr/bin/env bash
# 1. Unpacks every AAR that maven-dependency-plugin copied to $TARGET/aar-files
#    into $TARGET/aar/<group.artifact-version>/ and extracts its classes.jar and
#    libs/*.jar into $CLASSES (target/classes), the one folder that kotlinc,
#    kapt, javac and surefire all have on their class path.
# 2. Links the app's resources with the resources of every unpacked AAR using
#    aapt1 (Debian package `aapt`) against the API-29 framework-res.apk (package
#    `android-framework-res`). Writes:
#   $TARGET/generated-sources/r/**/R.java   app R + one R per library package
#   $TARGET/aapt/resources.ap_              binary resources + manifest (Robolectric)
#   $TARGET/aapt/AndroidManifest.xml        copy of the app manifest (Robolectric)
#   $TARGET/aapt/assets                     merged assets
# Env: APP_PACKAGE FRAMEWORK_RES TARGET SRC_MAIN CLASSES
set -euo pipefail
: "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}" "${TARGET:?}" "${SRC_MAIN:?}" "${CLASSES:?}"

# ---- 0. leave the files of build/kept-out.txt out of the compilers' copy --
# one path (below src/main/java) a line, then its reason; '#' starts a comment
if [ -n "${SRC_COPY:-}" ] && [ -f "${KEPT_OUT:-}" ]; then
  while read -r path _; do
    case "$path" in ''|'#'*) continue;; esac
    rm -f "$SRC_COPY/$path"
  done < "$KEPT_OUT"
fi

command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }

# ---- 1. unpack AARs ------------------------------------------------------
# target/classes is on kapt's class path: classes left there by an earlier build
# (Hilt's processed-root sentinel, Dagger factories) would make the processors
# skip work, so every build starts it afresh with only the AAR classes in it.
rm -rf "$TARGET/aar" "$CLASSES"; mkdir -p "$TARGET/aar" "$CLASSES"
for f in "$TARGET"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$TARGET/aar/$(basename "$f" .aar)"
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF'
  done
done

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AAR_DIR="$TARGET/aar"
OUT="$TARGET/aapt"
GEN="$TARGET/generated-sources/r"
rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/libres" "$OUT/assets" "$GEN"

# API level of the framework we link against: resource folders qualified for a
# newer API (values-v31, drawable-v33, ...) may use attributes/colors it lacks.
MAX_API=29

res_args=(-S "$SRC_MAIN/res")
if [ -d "$SRC_MAIN/assets" ]; then cp -r "$SRC_MAIN/assets/." "$OUT/assets/"; fi

for d in "$AAR_DIR"/*/; do
  d="${d%/}"
  name="$(basename "$d")"
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    copy="$OUT/libres/$name"
    mkdir -p "$copy"
    for rd in "$d"/res/*/; do
      rd="${rd%/}"; q="$(basename "$rd")"
      api="$(grep -o -- '-v[0-9]\+' <<<"$q" | tail -1 | tr -dc '0-9' || true)"
      if [ -n "$api" ] && [ "$api" -gt "$MAX_API" ]; then continue; fi
      cp -r "$rd" "$copy/"
    done
    # aapt2-era value XML that aapt1 rejects: <id name=".."/> shorthand, a
    # format="..." on an android: attribute inside a declare-styleable, and a
    # fraction (30%) written as <dimen>
    find "$copy" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # aapt1 cannot resolve @id/x used before the @+id/x that declares it in a
    # layout (aapt2 can): declare every @+id of the library in a values file
    ids="$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$copy" 2>/dev/null | sed 's#@+id/##' | sort -u || true)"
    declared="$(grep -rhoE '<item (type="id" name="[^"]+"|name="[^"]+" type="id")' "$copy" 2>/dev/null | grep -oE 'name="[^"]+"' | cut -d'"' -f2 | sort -u || true)"
    missing="$(comm -23 <(printf '%s\n' "$ids" | grep . || true) <(printf '%s\n' "$declared" | grep . || true))"
    if [ -n "$missing" ]; then
      mkdir -p "$copy/values"
      { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
        printf '%s\n' "$missing" | sed 's#.*#    <item type="id" name="&"/>#'
        echo '</resources>'; } > "$copy/values/aapt1_ids.xml"
    fi
    res_args+=(-S "$copy")
  fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$OUT/assets/" 2>/dev/null || true; fi
done

cp "$SRC_MAIN/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  --min-sdk-version 21 \
  --target-sdk-version "$MAX_API" \
  -M "$SRC_MAIN/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  -A "$OUT/assets" \
  -J "$GEN" \
  --custom-package "$APP_PACKAGE" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# One R class per library package, holding only the library's own symbols (its
# R.txt) with the ids aapt gave them (the app's R.txt). Same result as aapt's
# --extra-packages, which would copy all ~6000 symbols into every package
# (about 100 MB of R.java for 40 libraries). A symbol of a library's R.txt
# that was not linked (it lives only in a dropped values-v31 folder, or in an
# older version of a dependency) gets id 0 rather than going missing.
declare -A lib_rtxt=()                     # package -> R.txt files of its AARs
for d in "$AAR_DIR"/*/; do
  d="${d%/}"
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  pkg="$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] || continue
  lib_rtxt[$pkg]="${lib_rtxt[$pkg]:-} $d/R.txt"
done
for pkg in "${!lib_rtxt[@]}"; do
  dir="$GEN/$(tr . / <<<"$pkg")"
  mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; val[k] = v; next }
    { k = $2 " " $3
      if (k in done) next; done[k] = 1
      if (!(k in val)) { missing++; val[k] = ($1 == "int[]") ? "{ }" : "0" }  # avoid NoSuchFieldError
      if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
    END {
      printf "/* Generated by build/android-prep.sh from R.txt files. */\npackage %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      print "}"
      if (missing) printf "%s: %d symbols of its R.txt not linked, given id 0\n", pkg, missing > "/dev/stderr"
    }' "$OUT/R.txt" ${lib_rtxt[$pkg]} > "$dir/R.java"
done

# The app was once split into modules; their code imports one R per former module
# (ru.zenrenix.www.core.R, ...). All hold ids of the one res/ folder: each gets the
# app's own symbols (those of no library R.txt) with the ids aapt gave them, and every id.
# shellcheck disable=SC2086
cat ${lib_rtxt[@]} | awk 'FNR == NR { lib[$2 " " $3] = 1; next }
     $2 == "id" || !(($2 " " $3) in lib)' - "$OUT/R.txt" > "$OUT/R-own.txt"
for module in account bill candidate cashbox categorymessage core map menu order orderfilters ordershistory referralsystem report waybill; do
  pkg="$APP_PACKAGE.$module"
  dir="$GEN/$(tr . / <<<"$pkg")"
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    { if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      v = $4; for (i = 5; i <= NF; i++) v = v " " $i
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END {
      printf "/* Generated by build/android-prep.sh: the app'"'"'s own resources. */\npackage %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      print "}" }' "$OUT/R-own.txt" > "$dir/R.java"
done

echo "aapt: linked $(( ${#res_args[@]} / 2 )) res folders; $(find "$GEN" -name R.java | wc -l) R classes in $GEN"
