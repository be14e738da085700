// Trainings: a product page with its courses page by page (its bookmark is a favourite of type 1,
// routes/shop.js), certificate requests.
'use strict';

const COURSES_PER_PAGE = 3, REQUESTS_PER_PAGE = 5;

module.exports = (routes, {rejected, user, page, ok, today}) => {
    const unauthorized = [401, {status: false, message: 'unauthorized'}];
    const product = (db, uuid) => db.training_products.find(p => p.uuid === uuid);
    const missing = [404, {status: false, message: 'no such training'}];

    routes.get_list_course = (f, db) => {
        const no = rejected(db, f.uuid, f.api_token);
        if (no) return no;
        const p = product(db, f.product_uuid);
        if (!p) return missing;
        const me = user(db, f.uuid, f.api_token);
        const enrolled = !!me && (db.training_enrolled[me.uuid] || []).includes(p.uuid);
        const {data, meta} = page(p.courses, f.page, COURSES_PER_PAGE);
        const certificate = me ? p.certificate
            : Object.assign({}, p.certificate, {status: false, message: 'برای درخواست گواهی وارد حساب کاربری شوید'});
        return ok({data: {
            parent: {uuid: p.uuid, title: p.title, image: p.image, price: p.price},
            list: data, config: p.config, meta,
            information: {
                uuid: p.uuid, title: p.title, image: p.image, description: p.description,
                price: enrolled ? '-2' : p.price, ex_price: enrolled ? '' : p.ex_price,
                bookmark: me && db.favorites.some(x => x.user === me.uuid && x.type === 1 && x.product === p.uuid) ? 1 : 0,
                userAccessCount: p.user_access_count, remember_status: p.remember_status, continuous: p.continuous,
                progress_percent: enrolled ? (db.training_progress[me.uuid] || {})[p.uuid] || 0 : -1,
                accept_rules: !p.has_rules_in_buy || !!me && (db.payment.rules_accepted[me.uuid] || []).includes(p.uuid),
                has_rules_in_buy: p.has_rules_in_buy, text_rules: p.text_rules,
                introduce_status: p.introduce_status, introduce_count: p.introduce_count,
                slider: p.slider.map(image => ({image})), tags: p.tags.map(title => ({title})),
                certificate_btn: certificate
            }
        }});
    };

    routes.submit_certificates = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const p = product(db, f.product_uuid);
        if (!p) return missing;
        const name = (f.name || '').trim(), code = (f.national_code || '').trim();
        if (!name || code.length < 3) return [422, {status: false, message: 'name and national_code are required'}];
        if (!p.certificate.show_status || !p.certificate.status) return ok({status: false, message: p.certificate.message});
        if (db.certificate_requests.some(r => r.user === me.uuid && r.product === p.uuid && r.status !== 'rejected'))
            return ok({status: false, message: 'برای این دوره قبلا درخواست ثبت شده است'});
        db.certificate_requests.unshift({
            uuid: 'cr-' + (db.certificate_requests.length + 1), user: me.uuid, product: p.uuid, name, national_code: code,
            status: 'pending', requested_at_jalali: today(), description: '', pdf_path: ''
        });
        return ok({status: true, message: 'درخواست شما ثبت شد و پس از بررسی نتیجه اعلام می‌شود'});
    };

    routes.certificate_list = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const mine = db.certificate_requests.filter(r => r.user === me.uuid).map(r => ({
            status: r.status, requested_at_jalali: r.requested_at_jalali, description: r.description, pdf_path: r.pdf_path,
            product: {uuid: r.product, title: (product(db, r.product) || {}).title},
            user: {name: r.name, national_code: r.national_code, avatar_path: 'avatars/' + me.uuid + '.png'}
        }));
        const {data, meta} = page(mine, f.page, REQUESTS_PER_PAGE);
        return ok({list: data, meta});
    };
};
