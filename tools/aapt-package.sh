#!/usr/bin/env bash
# Links the app's resources + every unpacked AAR's res/ with aapt v1 into
# target/aapt/resources.ap_, and writes R.java for each library package
# (never for the app package: its R.java is committed).
# Usage: aapt-package.sh <project basedir> [<build directory>, default target]
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
mkdir -p "${2:-$BASE/target}"
T=$(cd "${2:-$BASE/target}" && pwd)
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

# R classes committed in src/main/java (the app's own, and e.g.
# androidx.lifecycle.viewmodel.savedstate.R): aapt must not generate these packages.
mapfile -t COMMITTED_R < <(find "$BASE/src/main/java" -name R.java | sort)
SKIP_PKGS=" "
for r in "${COMMITTED_R[@]}"; do
  rel=${r#"$BASE/src/main/java/"}; SKIP_PKGS+="$(dirname "$rel" | tr / .) "
done

# 1. unpack every AAR (all scopes) to target/aar/<artifactId>/ (python3's zipfile: no unzip needed)
IFS=: read -ra ALL < "$T/aar/all.txt" || true  # no trailing newline: read returns 1
for aar in "${ALL[@]}"; do
  [ -n "$aar" ] || continue
  artifact=$(basename "$(dirname "$(dirname "$aar")")")
  d=$T/aar/$artifact
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    python3 -m zipfile -e "$aar" "$d"
    # aapt v1 does not know aapt2's <id name="x"/> shorthand (lifecycle, savedstate AARs)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$d/.stamp"
  fi
done

S_ARGS=()
PKGS=()
# 2. target/aar/runtime.txt: compile+runtime AARs, ':'-separated, in Maven's dependency
# order (dependency:build-classpath). Earlier -S directories win over later ones.
IFS=: read -ra AARS < "$T/aar/runtime.txt" || true
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  artifact=$(basename "$(dirname "$(dirname "$aar")")")
  d=$T/aar/$artifact
  [ -f "$d/AndroidManifest.xml" ] || { echo "not unpacked: $d" >&2; exit 1; }
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  case "$SKIP_PKGS" in *" $pkg "*) ;; *) PKGS+=("$pkg") ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$T/aapt"
mkdir -p "$T/aapt/r"

# 3. public.xml generated from the committed R.java files: pins each resource they name that
#    src/main/res or a linked AAR defines (app resources and e.g. androidx.lifecycle.viewmodel.savedstate.R's
#    ids) to its R.java value. attr and anim are NOT pinned (see "Decisions" at the top).
python3 "$BASE/tools/restable.py" public "$T/aapt/public/values/public.xml" "$BASE/src/main/res" "${COMMITTED_R[@]}"

# 4. link (assets, if any, go into the apk too). framework-res.apk is API 29: manifest
#    attributes from API 30+ are dropped from the copy aapt compiles (Robolectric reads
#    the real manifest through test_config.properties).
sed -E 's/[[:space:]]*android:(dataExtractionRules|localeConfig|enableOnBackInvokedCallback)="[^"]*"//g' \
  "$BASE/src/main/AndroidManifest.xml" > "$T/aapt/AndroidManifest.xml"
A_ARGS=()
[ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")
set -x
"$AAPT" package -f --auto-add-overlay \
  -M "$T/aapt/AndroidManifest.xml" \
  -S "$T/aapt/public" -S "$BASE/src/main/res" "${S_ARGS[@]}" \
  "${A_ARGS[@]}" \
  -I "$FW" \
  -F "$T/aapt/resources.ap_" \
  -J "$T/aapt/r" -m \
  --output-text-symbols "$T/aapt" \
  --extra-packages "$EXTRA"
set +x
python3 "$BASE/tools/restable.py" check "$T/aapt/R.txt" "${COMMITTED_R[@]}"
# Library R classes -> generated sources; the app's own R (scyy/scyx/R.java) is dropped.
rm -rf "$T/generated-sources/aapt-r"
mkdir -p "$T/generated-sources/aapt-r"
(cd "$T/aapt/r" && find . -name R.java | while read -r f; do
   pkg=$(dirname "${f#./}" | tr / .)
   case "$SKIP_PKGS" in *" $pkg "*) continue ;; esac
   mkdir -p "$T/generated-sources/aapt-r/$(dirname "$f")"
   cp "$f" "$T/generated-sources/aapt-r/$f"
 done)
echo "aapt: linked $(( ${#S_ARGS[@]} / 2 )) library res dirs; R for $(echo "$EXTRA" | tr ':' '\n' | wc -l) packages"
