#!/usr/bin/env python3
"""Copy each AAR's res/ and rewrite what Debian's aapt 10 can't read.
usage: sanitize_res.py <unpacked aars dir> <out dir>   (writes out/<aar>/res)"""
import os, re, sys, shutil
src, dst = sys.argv[1], sys.argv[2]
for aar in sorted(os.listdir(src)):
    res = os.path.join(src, aar, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    out = os.path.join(dst, aar, 'res')
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(res, out)
    ids = set()
    for root, _, files in os.walk(out):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            txt = open(p, encoding='utf-8').read()
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', txt))
            if not os.path.basename(root).startswith('values'):
                continue
            # <id name="x"/> -> <item type="id" name="x"/>
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', txt)
            # a framework attr declared again with a format loses the format
            new = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
            new = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
            if new != txt:
                open(p, 'w', encoding='utf-8').write(new)
    # aapt 10 can't forward-reference ids: declare every @+id the library uses
    if ids:
        os.makedirs(os.path.join(out, 'values'), exist_ok=True)
        with open(os.path.join(out, 'values', 'zz_generated_ids.xml'), 'w') as fh:
            fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            fh.writelines('  <item type="id" name="%s"/>\n' % i for i in sorted(ids))
            fh.write('</resources>\n')
