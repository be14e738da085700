// Stand-in for the app's backend, which cannot be had: a small server with no dependencies that
// answers every call of RetrofitApiInterface from the seed data beside it, doing the work in
// memory. Every call is a form POST to /<call name>. Usage: node server.js [port] (127.0.0.1 only;
// port 0 picks a free one and the first line printed names it).
// Online payment and wallet top-up are a billing service: they answer unpaid. Only a test's own
// call to /__test/... may change a balance or mark a payment.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');

const seedDir = path.join(__dirname, 'seed');
function loadSeed() {
    const db = {};
    for (const file of fs.readdirSync(seedDir).filter(f => f.endsWith('.json')).sort())
        Object.assign(db, JSON.parse(fs.readFileSync(path.join(seedDir, file), 'utf8')));
    return db;
}

const routes = {};
const lib = require('./lib');
for (const file of fs.readdirSync(path.join(__dirname, 'routes')).filter(f => f.endsWith('.js')).sort())
    require(path.join(__dirname, 'routes', file))(routes, lib);

let db = loadSeed();

function parseMultipart(body, boundary) {
    const fields = {}, files = {};
    const parts = body.toString('latin1').split('--' + boundary);
    for (const part of parts) {
        const head = part.indexOf('\r\n\r\n');
        if (head < 0) continue;
        const headers = part.slice(0, head);
        const content = part.slice(head + 4, part.endsWith('\r\n') ? part.length - 2 : part.length);
        const name = /name="([^"]*)"/.exec(headers);
        if (!name) continue;
        const filename = /filename="([^"]*)"/.exec(headers);
        const type = /content-type:\s*(\S+)/i.exec(headers), data = Buffer.from(content, 'latin1');
        if (filename) files[name[1]] = {filename: filename[1], size: data.length, type: type ? type[1] : 'application/octet-stream', data};
        else fields[name[1]] = data.toString('utf8');
    }
    return {fields, files};
}

function parseBody(req, body) {
    const type = req.headers['content-type'] || '';
    const boundary = /boundary=(.+)$/.exec(type);
    if (type.startsWith('multipart/') && boundary) return parseMultipart(body, boundary[1]);
    const fields = {};
    for (const [k, v] of new URLSearchParams(body.toString('utf8'))) fields[k] = v;
    const query = new URL(req.url, 'http://x').searchParams;
    for (const [k, v] of query) fields[k] = v;
    return {fields, files: {}};
}

// A file under /files/ is what was uploaded at that path; any other is one small solid image, the
// stand-in for the pictures.
const zlib = require('zlib');
function placeholderPng() {
    const crcTable = Array.from({length: 256}, (_, n) => {
        let c = n;
        for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
        return c >>> 0;
    });
    const crc = buf => { let c = 0xffffffff; for (const b of buf) c = crcTable[(c ^ b) & 0xff] ^ (c >>> 8); return (c ^ 0xffffffff) >>> 0; };
    const chunk = (type, data) => {
        const out = Buffer.alloc(12 + data.length);
        out.writeUInt32BE(data.length, 0); out.write(type, 4, 'latin1'); data.copy(out, 8);
        out.writeUInt32BE(crc(out.subarray(4, 8 + data.length)), 8 + data.length);
        return out;
    };
    const w = 64, h = 40, row = Buffer.concat([Buffer.from([0]), Buffer.alloc(w * 3, Buffer.from([0x42, 0x8b, 0xca]))]);
    const ihdr = Buffer.alloc(13); ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(h, 4); ihdr[8] = 8; ihdr[9] = 2;
    return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]), chunk('IHDR', ihdr),
        chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(h).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}
const png = placeholderPng();

const server = http.createServer((req, res) => {
    if (req.method === 'GET' && req.url.startsWith('/files/')) {
        const upload = db.uploads[decodeURIComponent(new URL(req.url, 'http://x').pathname.slice('/files/'.length))];
        const body = upload ? upload.data : png;
        res.writeHead(200, {'Content-Type': upload ? upload.type : 'image/png', 'Content-Length': body.length});
        return res.end(body);
    }
    const chunks = [];
    req.on('data', c => chunks.push(c));
    req.on('end', () => {
        const name = new URL(req.url, 'http://x').pathname.replace(/^\/+/, '').replace(/^api\//, '');
        let code = 404, answer = {status: false, message: 'no such call: ' + name}, fields = {}, files;
        try {
            ({fields, files} = parseBody(req, Buffer.concat(chunks)));
            if (name === '__reset') {
                db = loadSeed();
                code = 200; answer = {status: true};
            } else if (name === '__fail') {
                // A test's own call: the named call answers this status (and no body) until reset.
                db.__fail = Object.assign(db.__fail || {}, {[fields.call]: Number(fields.code)});
                code = 200; answer = {status: true};
            } else if (name === '__pages') {
                // A test's own call: the pages the named call was asked for since the last reset.
                code = 200; answer = (db.__pages || []).filter(c => c.call === fields.call).map(c => c.page);
            } else if (db.__fail && db.__fail[name]) {
                code = db.__fail[name]; answer = {status: false, message: 'failed on request'};
            } else if (routes[name]) {
                if (fields.page) (db.__pages = db.__pages || []).push({call: name, page: Number(fields.page)});
                [code, answer] = routes[name](fields, db, {files, fileUrl: 'http://' + req.headers.host + '/files/'});
            }
        } catch (e) {
            code = 500; answer = {status: false, message: String(e && e.message)};
        }
        const text = JSON.stringify(answer);
        if (process.env.STUB_LOG) console.log(req.method, '/' + name, code, fields.page ? 'page ' + fields.page : '');
        res.writeHead(code, {'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text)});
        res.end(text);
    });
});

server.listen(Number(process.argv[2] || 8080), '127.0.0.1', () => {
    console.log('stub api server on http://127.0.0.1:' + server.address().port + '/');
});
