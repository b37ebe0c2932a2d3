#!/usr/bin/env python3
"""Keeps the committed R.java ids in force for aapt v1.

  restable.py public OUT_PUBLIC_XML RES_DIR R.java...
      writes OUT_PUBLIC_XML (a <public> pin for every committed R field whose resource RES_DIR
      defines; attr, anim and styleable are left to aapt) and ids.xml beside it (every R.id).
  restable.py check R_TXT R.java...
      fails when a committed R field (attr, anim and styleable aside) differs from aapt's R.txt.
"""
import os
import re
import sys

FIELD = re.compile(r'public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;')
UNPINNED = ('attr', 'anim', 'styleable')
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'bool': 'bool', 'integer': 'integer', 'drawable': 'drawable'}


def read_r_java(path):
    """Yield (type, fieldName, id) for every int field of R.<type> (styleable skipped)."""
    with open(path, encoding='utf-8') as f:
        text = f.read()
    text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
    text = re.sub(r'//[^\n]*', '', text)
    stack, pending = [], None  # stack: class name (or None) per open brace
    for m in re.finditer(r'\bclass\s+(\w+)|[{}]|' + FIELD.pattern, text):
        tok = m.group(0)
        if tok == '{':
            stack.append(pending)
            pending = None
        elif tok == '}':
            if stack:
                stack.pop()
        elif m.group(1):
            pending = m.group(1)
        else:
            classes = [c for c in stack if c]
            if len(classes) >= 2 and classes[-1] != 'styleable':
                yield classes[-1], m.group(2), int(m.group(3), 0)


def defined(res_dir):
    """Map (type, R field name) -> resource name for everything res_dir defines."""
    out = {}
    for root, _, files in os.walk(res_dir):
        kind = os.path.basename(root).split('-')[0]
        for fn in files:
            if kind != 'values':
                name = fn.split('.')[0]
                out[(kind, name)] = name
                continue
            with open(os.path.join(root, fn), encoding='utf-8') as f:
                text = f.read()
            for tag, name in re.findall(r'<([\w-]+)\s+[^>]*?name="([^"]+)"', text):
                if tag == 'item':
                    continue
                if tag in VALUE_TAGS:
                    out[(VALUE_TAGS[tag], name.replace('.', '_'))] = name
            for typ, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                out[(typ, name)] = name
    return out


def public(out_path, res_dir, r_files):
    have = defined(res_dir)
    pins, ids = [], []
    for r in r_files:
        for typ, field, value in read_r_java(r):
            if typ == 'id':
                ids.append(field)
                pins.append(('id', field, value))
            elif typ not in UNPINNED and (typ, field) in have:
                pins.append((typ, have[(typ, field)], value))
    os.makedirs(os.path.dirname(out_path), exist_ok=True)
    with open(out_path, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for typ, name, value in pins:
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (typ, name, value))
        f.write('</resources>\n')
    with open(os.path.join(os.path.dirname(out_path), 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(set(ids)):
            f.write('  <item type="id" name="%s"/>\n' % name)
        f.write('</resources>\n')


def check(r_txt, r_files):
    linked = {}
    with open(r_txt, encoding='utf-8') as f:
        for line in f:
            parts = line.split()
            if len(parts) == 4 and parts[0] == 'int':
                linked[(parts[1], parts[2])] = int(parts[3], 0)
    bad = []
    for r in r_files:
        for typ, field, value in read_r_java(r):
            if typ in UNPINNED or (typ, field) not in linked:
                continue
            if linked[(typ, field)] != value:
                bad.append('%s: R.%s.%s is 0x%08x, linked 0x%08x' % (r, typ, field, value, linked[(typ, field)]))
    if bad:
        sys.exit('committed R ids differ from the linked table:\n' + '\n'.join(bad))
    print('restable: committed R ids hold')


if __name__ == '__main__':
    if sys.argv[1] == 'public':
        public(sys.argv[2], sys.argv[3], sys.argv[4:])
    elif sys.argv[1] == 'check':
        check(sys.argv[2], sys.argv[3:])
    else:
        sys.exit(__doc__)
