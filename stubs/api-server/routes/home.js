// Start and home: configs, the home page and its sections, my trainings, push token, logout.
'use strict';

module.exports = (routes, {rejected, user, ok}) => {
    routes.get_configs = (f, db, {fileUrl}) => ok(Object.assign({}, db.app, {file_url: fileUrl}));

    routes.get_data_home = (f, db) => rejected(db, f.uuid, f.api_token) || ok({title: db.home.title});

    const sections = {
        get_slider: 'slider', get_teachers: 'teachers', get_trains: 'trainings', get_special_offer: 'special_offer',
        get_free_files: 'free_files', get_shop_products: 'shop_products', get_stories: 'stories', get_banner: 'banner',
        get_ad: 'ad', get_blogs: 'blogs', get_categories: 'categories'
    };
    for (const [call, key] of Object.entries(sections))
        routes[call] = (f, db) => rejected(db, f.uuid, f.api_token) || ok({data: db.home[key]});

    routes.get_hashtags = (f, db) => rejected(db, f.uuid, f.api_token) || ok({data: db.home.hashtags.map(title => ({title}))});

    routes.get_mytraining_list = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return [401, {status: false, message: 'unauthorized'}];
        const mine = db.training_products.filter(t => (db.training_enrolled[me.uuid] || []).includes(t.uuid))
            .map(t => ({uuid: t.uuid, title: t.title, image: t.image}));
        return ok({data: mine, meta: {current_page: 1, last_page: 1, per_page: 10, total: mine.length}});
    };

    routes.send_push_token = (f, db) => {
        if (!f.push_token) return [422, {status: false, message: 'push_token is required'}];
        db.push_tokens = db.push_tokens.filter(t => t.push_token !== f.push_token);
        // The home screen sends no uuid: its user is found by the api token.
        const me = f.uuid ? null : (db.users || []).find(u => u.api_token === f.api_token);
        db.push_tokens.push(Object.assign({uuid: me ? me.uuid : '', api_token: ''}, f));
        return ok({status: true});
    };

    // A logout ends the session: its api token is refused from then on.
    routes.logout = (f, db) => rejected(db, f.uuid, f.api_token) || (db.logged_out.push(f.api_token), [201, {status: true, message: 'logged out'}]);

    // For tests and runs: what the server has stored.
    routes.__push_tokens = (f, db) => ok({data: db.push_tokens});
};
