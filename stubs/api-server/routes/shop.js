// Shop: the product list (search, category), one product, basket, availability alerts, and the
// favourites of products and trainings (favorite_store).
'use strict';

module.exports = (routes, {rejected, user, page, ok}) => {
    const unauthorized = [401, {status: false, message: 'unauthorized'}];
    const product = (db, uuid) => db.shop.products.find(p => p.uuid === uuid);
    const favorite = (db, me, type, uuid) =>
        db.favorites.findIndex(f => f.user === me && f.type === Number(type) && f.product === uuid);

    // A card of the list: what Obj_Data shows; percent -1 hides the progress a training has.
    const card = (db, p) => ({uuid: p.uuid, title: p.title, image: p.image, price: p.price, discount_percent: p.discount_percent,
        discount_price: p.discount_price, percent: -1, category_title: db.shop.categories.find(c => c.id === p.category_id).title});

    routes.get_shop_list = (f, db) => {
        const bad = rejected(db, f.uuid, f.api_token);
        if (bad) return bad;
        const search = (f.search || '').trim().toLowerCase(), category = Number(f.category) || 0;
        const list = db.shop.products.filter(p => (!category || p.category_id === category)
            && (!search || (p.title + ' ' + p.description).toLowerCase().includes(search)));
        return ok(Object.assign(page(list.map(p => card(db, p)), 1, 50), {categories: db.shop.categories}));
    };

    routes.shop_product_single = (f, db) => {
        const bad = rejected(db, f.uuid, f.api_token);
        if (bad) return bad;
        const p = product(db, f.product_uuid);
        if (!p) return [404, {status: false, message: 'no such product'}];
        const me = f.uuid || '';
        const basket = db.shop.basket.filter(b => b.user === me && b.product === p.uuid).reduce((n, b) => n + b.count, 0);
        return ok({data: Object.assign(card(db, p), {description: p.description, stock: p.stock, basket_count: basket,
            alert: db.shop.alerts.some(a => a.user === me && a.product === p.uuid),
            bookmark: favorite(db, me, 2, p.uuid) >= 0 ? 1 : 0})});
    };

    routes.add_basket = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const p = product(db, f.product_uuid), count = Number(f.count) || 0;
        if (!p) return [404, {status: false, message: 'no such product'}];
        const line = db.shop.basket.find(b => b.user === me.uuid && b.product === p.uuid && b.color === (f.color || '') && b.guarantee === (f.guarantee || ''));
        const inBasket = db.shop.basket.filter(b => b.user === me.uuid && b.product === p.uuid).reduce((n, b) => n + b.count, 0);
        if (count < 1 || inBasket + count > p.stock) return [422, {status: false, message: 'not enough in stock'}];
        if (line) line.count += count;
        else db.shop.basket.push({user: me.uuid, product: p.uuid, color: f.color || '', guarantee: f.guarantee || '', count});
        return [201, {status: true, message: 'به سبد خرید اضافه شد'}];
    };

    routes.set_alert = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const p = product(db, f.product_uuid);
        if (!p) return [404, {status: false, message: 'no such product'}];
        db.shop.alerts = db.shop.alerts.filter(a => !(a.user === me.uuid && a.product === p.uuid));
        if (Number(f.alert_status) === 1) db.shop.alerts.push({user: me.uuid, product: p.uuid});
        return [201, {status: true, message: Number(f.alert_status) === 1 ? 'موجود شد خبرتان می‌کنیم' : 'اطلاع‌رسانی لغو شد'}];
    };

    // Toggles the item's favourite: favorite_type 1 a training, 2 a shop product.
    routes.favorite_store = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        if (!f.product_uuid) return [422, {status: false, message: 'product_uuid is required'}];
        const i = favorite(db, me.uuid, f.favorite_type, f.product_uuid);
        if (i >= 0) db.favorites.splice(i, 1);
        else db.favorites.push({user: me.uuid, type: Number(f.favorite_type), product: f.product_uuid});
        return ok({status: true, bookmark: i >= 0 ? 0 : 1});
    };
};
