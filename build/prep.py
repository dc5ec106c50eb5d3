#!/usr/bin/env python3
"""Build prep run by Maven in generate-sources (see pom.xml).

Maven puts no AAR on a class path and Debian's aapt (v1) cannot read the libraries' resources as
they ship, so this step:
  1. unpacks each AAR in target/aars, putting its classes.jar and libs/*.jar into target/classes;
  2. copies its res/ folder with the edits aapt v1 needs (macros, <id> tags, format= on android:
     attrs, fractions in dimens, forward @id references, API 30+ folders, android:lStar);
  3. runs aapt over the app's and the libraries' resources, writing R classes for every package
     with one set of ids, and the compiled resources Robolectric loads;
  4. writes Robolectric's test_config.properties.
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(target)
main = os.path.join(base, 'src', 'main')
framework = '/usr/share/android-framework-res/framework-res.apk'

aar_dir = os.path.join(target, 'aars')
work = os.path.join(target, 'aar-res')
classes = os.path.join(target, 'classes')
r_dir = os.path.join(target, 'generated-sources', 'aapt')
ap = os.path.join(target, 'resources.ap_')
assets = os.path.join(main, 'assets')
os.makedirs(classes, exist_ok=True)


def unpack_classes(zf):
    """Unpacks the AAR's jars into target/classes."""
    for name in zf.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            with zipfile.ZipFile(io.BytesIO(zf.read(name))) as jar:
                for entry in jar.namelist():
                    if entry.endswith('/') or entry.startswith('META-INF/MANIFEST'):
                        continue
                    out = os.path.join(classes, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(jar.read(entry))


API_FOLDER = re.compile(r'-v(\d+)$')


def fix_values(text):
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>\s*', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    return text


def fix_file(text, macros):
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    return text


def copy_res(name, zf):
    """Copies the AAR's res/ into work/name, edited for aapt v1. Returns the folder or None."""
    entries = [n for n in zf.namelist() if n.startswith('res/') and not n.endswith('/')]
    if not entries:
        return None
    macros = {}
    for n in entries:
        if n.startswith('res/values') and n.endswith('.xml'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', zf.read(n).decode('utf-8')):
                macros[m.group(1)] = m.group(2).strip()
    out_res = os.path.join(work, name)
    for n in entries:
        folder = n.split('/')[1]
        api = API_FOLDER.search(folder)
        if api and int(api.group(1)) >= 30:
            continue
        data = zf.read(n)
        if n.endswith('.xml'):
            text = data.decode('utf-8')
            text = fix_values(text) if folder.startswith('values') else text
            data = fix_file(text, macros).encode('utf-8')
        out = os.path.join(out_res, n[len('res/'):])
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(data)
    return out_res


def newest(*paths):
    times = [os.path.getmtime(p) for p in paths if os.path.exists(p)]
    for p in paths:
        for dirpath, _, files in os.walk(p):
            times += [os.path.getmtime(os.path.join(dirpath, f)) for f in files]
    return max(times)


# Nothing to do when the compiled resources are newer than everything they are made from.
sources = (aar_dir, os.path.join(main, 'res'), os.path.join(main, 'AndroidManifest.xml'), assets, __file__)
if os.path.exists(ap) and os.path.getmtime(ap) > newest(*sources):
    sys.exit(0)

shutil.rmtree(work, ignore_errors=True)
packages = []
res_dirs = []
for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as zf:
        unpack_classes(zf)
        manifest = zf.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = copy_res(name, zf)
        if res:
            res_dirs.append(res)
            if package not in packages:
                packages.append(package)

shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(main, 'AndroidManifest.xml'), '-S', os.path.join(main, 'res')]
for res in res_dirs:
    cmd += ['-S', res]
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-I', framework, '--extra-packages', ':'.join(packages), '-J', r_dir, '-F', ap]
subprocess.run(cmd, check=True)

# core's code reads R.styleable.ColorStateListItem_android_lStar, which aapt v1 cannot compile:
# it gets the index of ColorStateListItem_lStar.
for r_java in glob.glob(os.path.join(r_dir, '**', 'R.java'), recursive=True):
    with open(r_java, encoding='utf-8') as f:
        text = f.read()
    m = re.search(r'public static (final )?int ColorStateListItem_lStar = (\d+);', text)
    if m and 'ColorStateListItem_android_lStar' not in text:
        text = text.replace(m.group(0), m.group(0) + '\n        public static %sint ColorStateListItem_android_lStar = %s;'
                            % (m.group(1) or '', m.group(2)))
        with open(r_java, 'w', encoding='utf-8') as f:
            f.write(text)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\n' % ap)
    f.write('android_merged_manifest=%s\n' % os.path.join(main, 'AndroidManifest.xml'))
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_custom_package=garmetix.moji.tac\n')
