#!/usr/bin/env python3
"""Android resource step of the Maven build (Debian's aapt v1, no Android SDK).

1. Unpacks each AAR that Maven copied into target/aars/{main,test}: its classes.jar and libs/*.jar
   go into target/classes (main) or target/test-classes (test), its res/ into target/aar-res.
2. Adapts copies of the libraries' resources to what aapt v1 reads (rules in ../README.md).
3. Runs aapt over the app's manifest and res/ plus every library's res/: R.java of the app package,
   the merged symbol table and the resources APK that Robolectric loads.
4. Writes an R class for each library package from its R.txt names with the merged values.
5. Writes com/android/tools/test_config.properties for Robolectric.

Usage: android_resources.py <project dir> <target dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'za.co.elrebex.triplogbookandroid'
MAX_API = 29

project, target = sys.argv[1], sys.argv[2]
aar_dirs = {'main': os.path.join(target, 'aars', 'main'), 'test': os.path.join(target, 'aars', 'test')}
class_out = {'main': os.path.join(target, 'classes'), 'test': os.path.join(target, 'test-classes')}
unpacked = os.path.join(target, 'aar-unpacked')
res_out = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
app_res = os.path.join(target, 'app-res')


def unpack_jar(data, out):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith('/') or name.startswith('META-INF/') and not (
                    name.startswith('META-INF/services/') or name.endswith('.kotlin_module')):
                continue
            path = os.path.join(out, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(jar.read(name))


def api_level(folder):
    for q in folder.split('-')[1:]:
        m = re.fullmatch(r'v(\d+)', q)
        if m:
            return int(m.group(1))
    return 0


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<public\s+type="id"\s+name="([^"]+)"[^>]*/>',
                  lambda m: m.group(0) + '<item type="id" name="%s"/>' % m.group(1), text)

    def styleable(m):
        body = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', m.group(0))
        body = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', body)
        return body.replace('name="android:lStar"', 'name="android_lStar" format="float"')
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def macros(files):
    found = {}
    for path in files:
        with open(path, encoding='utf-8') as f:
            for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', f.read()):
                found[name] = value.strip()
    return found


def inline_attrs(text, folder_path, base):
    """Pulls each inline <aapt:attr name="..."> out into a drawable of its own."""
    n = [0]

    def pull(m):
        attr, body = m.group(1), m.group(2).strip()
        n[0] += 1
        name = '%s_inline_%d' % (base, n[0])
        if 'xmlns:android' not in body:
            body = re.sub(r'^<(\w[\w-]*)', r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body)
        drawables = os.path.join(os.path.dirname(os.path.dirname(folder_path)), 'drawable')
        os.makedirs(drawables, exist_ok=True)
        with open(os.path.join(drawables, name + '.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
        return ' %s="@drawable/%s"' % (attr, name)
    pattern = re.compile(r'\s*<aapt:attr\s+name="([^"]+)"\s*>(.*?)</aapt:attr>', re.S)
    while True:
        m = pattern.search(text)
        if not m:
            return text
        # the attribute goes onto the parent element's start tag
        start = text.rfind('<', 0, m.start())
        while text[start + 1] in '/!?':
            start = text.rfind('<', 0, start)
        tag_end = text.index('>', start)
        before = text[:tag_end] + pull(m) + text[tag_end:m.start()]
        text = before + text[m.end():]


def copy_res(src, dst, inline=False):
    value_files = []
    for folder in sorted(os.listdir(src)):
        if api_level(folder) > MAX_API:
            continue
        kind = folder.split('-')[0]
        out_folder = folder if kind != 'navigation' else 'xml' + folder[len('navigation'):]
        os.makedirs(os.path.join(dst, out_folder), exist_ok=True)
        for name in sorted(os.listdir(os.path.join(src, folder))):
            s, d = os.path.join(src, folder, name), os.path.join(dst, out_folder, name)
            shutil.copyfile(s, d)
            if kind == 'values' and name.endswith('.xml'):
                value_files.append(d)
            elif name.endswith('.xml'):
                with open(d, encoding='utf-8') as f:
                    text = f.read()
                text = text.replace('"@id/', '"@+id/')
                if inline or '<aapt:attr' in text:
                    text = inline_attrs(text, d, os.path.splitext(name)[0])
                with open(d, 'w', encoding='utf-8') as f:
                    f.write(text)
    found = macros(value_files)
    for path in value_files:
        with open(path, encoding='utf-8') as f:
            text = f.read()
        text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(fix_values(text))
    for root, _, names in os.walk(dst):
        for name in names:
            path = os.path.join(root, name)
            if not name.endswith('.xml'):
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if '@macro/' in text:
                for key, value in found.items():
                    text = text.replace('@macro/' + key + '"', value + '"')
                    text = text.replace('@macro/' + key + '<', value + '<')
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(text)


def manifest_package(data):
    m = re.search(rb'package="([^"]+)"', data)
    return m.group(1).decode() if m else None


for d in (unpacked, res_out, gen, app_res):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)

libraries = []  # (package, R.txt path)
res_dirs = []
for kind, folder in aar_dirs.items():
    if not os.path.isdir(folder):
        continue
    for aar in sorted(os.listdir(folder)):
        if not aar.endswith('.aar'):
            continue
        name = aar[:-4]
        base = os.path.join(unpacked, name)
        with zipfile.ZipFile(os.path.join(folder, aar)) as z:
            z.extractall(base)
        jars = ['classes.jar']
        if os.path.isdir(os.path.join(base, 'libs')):
            jars += ['libs/' + j for j in sorted(os.listdir(os.path.join(base, 'libs'))) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(os.path.join(base, jar)):
                unpack_jar(os.path.join(base, jar), class_out[kind])
        if kind != 'main':
            continue
        package = None
        if os.path.isfile(os.path.join(base, 'AndroidManifest.xml')):
            with open(os.path.join(base, 'AndroidManifest.xml'), 'rb') as f:
                package = manifest_package(f.read())
        rtxt = os.path.join(base, 'R.txt')
        if package and os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            libraries.append((package, rtxt))
        if os.path.isdir(os.path.join(base, 'res')) and os.listdir(os.path.join(base, 'res')):
            dst = os.path.join(res_out, name)
            copy_res(os.path.join(base, 'res'), dst)
            res_dirs.append(dst)

# the app's own resources: navigation graphs go under xml (aapt v1 has no navigation type)
copy_res(os.path.join(project, 'src', 'main', 'res'), app_res)

symbols = os.path.join(target, 'r-symbols')
shutil.rmtree(symbols, ignore_errors=True)
os.makedirs(symbols)
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
       '-I', FRAMEWORK, '-F', apk, '-J', gen, '--output-text-symbols', symbols, '-S', app_res]
for d in res_dirs:
    cmd += ['-S', d]
subprocess.run(cmd, check=True)
app_r = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
os.makedirs(os.path.dirname(app_r), exist_ok=True)
os.replace(os.path.join(gen, 'R.java'), app_r)

# merged symbol values: (type, name) -> (java type, value)
merged = {}
with open(os.path.join(symbols, 'R.txt'), encoding='utf-8') as f:
    for line in f:
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            merged[(parts[1], parts[2])] = (parts[0], parts[3])

# the app's navigation graphs are compiled as xml: R.navigation holds the same values
nav_dir = os.path.join(project, 'src', 'main', 'res', 'navigation')
if os.path.isdir(nav_dir):
    graphs = sorted(os.path.splitext(n)[0] for n in os.listdir(nav_dir) if n.endswith('.xml'))
    with open(app_r, encoding='utf-8') as f:
        text = f.read()
    block = '    public static final class navigation {\n' + ''.join(
        '        public static final int %s=%s;\n' % (g, merged[('xml', g)][1]) for g in graphs) + '    }\n'
    text = text[:text.rstrip().rfind('}')] + block + '}\n'
    with open(app_r, 'w', encoding='utf-8') as f:
        f.write(text)

seen = {APP_PACKAGE}
for package, rtxt in libraries:
    if package in seen:
        continue
    seen.add(package)
    types = {}
    with open(rtxt, encoding='utf-8') as f:
        for line in f:
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) != 4:
                continue
            jtype, rtype, name, _ = parts
            value = merged.get((rtype, name))
            if value is None:
                continue
            types.setdefault(rtype, []).append((value[0], name, value[1]))
    out = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as f:
        f.write('/* Generated by build/android_resources.py from the library\'s R.txt. */\n')
        f.write('package %s;\n\npublic final class R {\n' % package)
        for rtype in sorted(types):
            f.write('    public static final class %s {\n' % rtype)
            for jtype, name, value in types[rtype]:
                if jtype == 'int[]':
                    value = 'new int[]' + value
                f.write('        public static final %s %s = %s;\n' % (jtype, name, value))
            f.write('    }\n')
        f.write('}\n')

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
    f.write('android_resource_apk=%s\n' % os.path.abspath(apk))
    f.write('android_merged_manifest=%s\n' % os.path.abspath(manifest))
    f.write('android_custom_package=%s\n' % APP_PACKAGE)
