#!/usr/bin/env python3
"""Prepares the Android parts of the Maven build: unpacks each AAR copied to target/aars (its classes
into target/classes, its res into target/aar-res), then runs Debian's aapt to make the R classes of the
app and of every library package and the resources package that Robolectric reads."""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
aars, classes, res_out = (os.path.join(target, d) for d in ('aars', 'classes', 'aar-res'))
gen = os.path.join(target, 'generated-sources', 'r')
framework = '/usr/share/android-framework-res/framework-res.apk'

shutil.rmtree(res_out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
packages, res_dirs = [], []
for name in sorted(os.listdir(aars)):
    if not name.endswith('.aar'):
        continue
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        entries = aar.namelist()
        jars = [e for e in entries if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar'))]
        for jar in jars:
            with aar.open(jar) as data, zipfile.ZipFile(data) as inner:
                for e in inner.namelist():
                    # .kotlin_module files let Kotlin find the libraries' top-level functions
                    # (lifecycleScope, repeatOnLifecycle, ...).
                    if (e.endswith('.class') and not e.startswith('META-INF/')) or e.endswith('.kotlin_module'):
                        inner.extract(e, classes)
        manifest = aar.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [e for e in entries if e.startswith('res/') and not e.endswith('/')]
        if not res:
            continue
        out = os.path.join(res_out, name[:-4])
        for e in res:
            aar.extract(e, out)
        packages.append(package)
        res_dirs.append(os.path.join(out, 'res'))

# aapt 1 rejects three things in AAR resources; each is mended on the unpacked copy.
for d in res_dirs:
    for folder, _, files in os.walk(d):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(folder, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            if os.path.basename(folder).startswith('layout'):
                new = re.sub(r'"@id/', '"@+id/', new)
            new = re.sub(r'<attr format="dimension" name="(android:translation[XYZ])"\s*/>', r'<attr name="\1"/>', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)

os.makedirs(gen, exist_ok=True)
app_res = os.path.join(root, 'src', 'main', 'res')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
       '--extra-packages', ':'.join(sorted(set(packages))),
       '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'),
       '-S', app_res]
for d in res_dirs:
    cmd += ['-S', d]
cmd += ['-I', framework, '-J', gen, '-F', os.path.join(target, 'changercloud.ap_')]
sys.exit(subprocess.call(cmd))
