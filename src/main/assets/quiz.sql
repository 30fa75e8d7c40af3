-- The question database, run once by ChartDataReader.createDatabase on the first start.
-- createDatabase splits the script where a line ends with a semicolon: every statement ends
-- that way, and no text value may.
-- Levels are numbered: number 1 is level one, 2 is level two. The topic "Random stuff"
-- has no questions of its own: it draws at random from every topic of its level.
-- A question's image is the name of a drawable, NULL when it has none.

CREATE TABLE grades (name TEXT NOT NULL);
CREATE TABLE levels (grade TEXT NOT NULL, number INTEGER NOT NULL, name TEXT NOT NULL);
CREATE TABLE topics (grade TEXT NOT NULL, level TEXT NOT NULL, name TEXT NOT NULL);
CREATE TABLE questions (id INTEGER PRIMARY KEY, grade TEXT NOT NULL, level TEXT NOT NULL,
    topic TEXT NOT NULL, question TEXT NOT NULL, answer1 TEXT NOT NULL, answer2 TEXT NOT NULL,
    answer3 TEXT NOT NULL, answer4 TEXT NOT NULL, correct TEXT NOT NULL, solution TEXT, image TEXT);
-- How far into a topic's questions the quizzes have gone (the next quiz starts there).
CREATE TABLE progress (level TEXT NOT NULL, topic TEXT NOT NULL, done INTEGER NOT NULL,
    PRIMARY KEY (level, topic));
-- One row per finished quiz. report is the path of the exported report image.
CREATE TABLE results (id INTEGER PRIMARY KEY, level TEXT, topic TEXT, questions INTEGER,
    attempted INTEGER, skipped INTEGER, right_count INTEGER, wrong_count INTEGER,
    right_percent REAL, wrong_percent REAL, skipped_percent REAL, start_time TEXT,
    end_time TEXT, date TEXT, report TEXT);

INSERT INTO grades VALUES ('IQ Test');

INSERT INTO levels VALUES ('IQ Test', 1, 'Basic');
INSERT INTO levels VALUES ('IQ Test', 2, 'Advanced');

INSERT INTO topics VALUES ('IQ Test', 'Basic', 'Number Series');
INSERT INTO topics VALUES ('IQ Test', 'Basic', 'Analogies');
INSERT INTO topics VALUES ('IQ Test', 'Basic', 'Random stuff');
INSERT INTO topics VALUES ('IQ Test', 'Advanced', 'Number Series');
INSERT INTO topics VALUES ('IQ Test', 'Advanced', 'Analogies');
INSERT INTO topics VALUES ('IQ Test', 'Advanced', 'Random stuff');

INSERT INTO questions VALUES (1, 'IQ Test', 'Basic', 'Number Series', '2, 4, 6, 8 ... what comes next?',
    '9', '10', '12', '16', '10', 'Each number is 2 more than the one before: 8 + 2 = 10.', NULL);
INSERT INTO questions VALUES (2, 'IQ Test', 'Basic', 'Number Series', '1, 3, 9, 27 ... what comes next?',
    '36', '54', '81', '90', '81', 'Each number is 3 times the one before: 27 x 3 = 81.', NULL);
INSERT INTO questions VALUES (3, 'IQ Test', 'Basic', 'Number Series', '5, 10, 20, 40 ... what comes next?',
    '60', '70', '80', '100', '80', 'Each number is twice the one before: 40 x 2 = 80.', NULL);
INSERT INTO questions VALUES (4, 'IQ Test', 'Basic', 'Number Series', '1, 4, 9, 16 ... what comes next?',
    '20', '24', '25', '36', '25', 'These are 1 x 1, 2 x 2, 3 x 3 and 4 x 4, so next is 5 x 5 = 25.', NULL);
INSERT INTO questions VALUES (5, 'IQ Test', 'Basic', 'Analogies', 'Bird is to nest as bee is to ...',
    'Tree', 'Hive', 'Flower', 'Honey', 'Hive', 'A bird lives in a nest and a bee lives in a hive.', NULL);
INSERT INTO questions VALUES (6, 'IQ Test', 'Basic', 'Analogies', 'Hot is to cold as up is to ...',
    'High', 'Top', 'Down', 'Left', 'Down', 'Hot and cold are opposites, and so are up and down.', NULL);
INSERT INTO questions VALUES (7, 'IQ Test', 'Basic', 'Analogies', 'Pen is to write as knife is to ...',
    'Cut', 'Eat', 'Fork', 'Sharp', 'Cut', 'A pen is used to write and a knife is used to cut.', NULL);
INSERT INTO questions VALUES (8, 'IQ Test', 'Basic', 'Analogies', 'The shape in the picture is to a ball as a square is to a ...',
    'Ring', 'Line', 'Wheel', 'Box', 'Box', 'The picture shows a circle, the flat shape of a ball. A square is the flat shape of a box.', 'practise');
INSERT INTO questions VALUES (9, 'IQ Test', 'Advanced', 'Number Series', '3, 5, 9, 17, 33 ... what comes next?',
    '49', '64', '65', '66', '65', 'The gap doubles each time: +2, +4, +8, +16, then +32, so 33 + 32 = 65.', NULL);
INSERT INTO questions VALUES (10, 'IQ Test', 'Advanced', 'Number Series', '1, 1, 2, 3, 5, 8 ... what comes next?',
    '11', '12', '13', '15', '13', 'Each number is the sum of the two before it: 5 + 8 = 13.', NULL);
INSERT INTO questions VALUES (11, 'IQ Test', 'Advanced', 'Number Series', '2, 6, 12, 20, 30 ... what comes next?',
    '36', '40', '42', '44', '42', 'The gap grows by 2: +4, +6, +8, +10, then +12, so 30 + 12 = 42.', NULL);
INSERT INTO questions VALUES (12, 'IQ Test', 'Advanced', 'Number Series', '100, 81, 64, 49 ... what comes next?',
    '25', '36', '40', '42', '36', 'These are 10 x 10, 9 x 9, 8 x 8 and 7 x 7, so next is 6 x 6 = 36.', NULL);
INSERT INTO questions VALUES (13, 'IQ Test', 'Advanced', 'Analogies', 'Author is to book as composer is to ...',
    'Piano', 'Symphony', 'Orchestra', 'Concert', 'Symphony', 'An author writes a book and a composer writes a symphony.', NULL);
INSERT INTO questions VALUES (14, 'IQ Test', 'Advanced', 'Analogies', 'Thermometer is to temperature as clock is to ...',
    'Alarm', 'Wall', 'Time', 'Hour hand', 'Time', 'A thermometer measures temperature and a clock measures time.', NULL);
INSERT INTO questions VALUES (15, 'IQ Test', 'Advanced', 'Analogies', 'Caterpillar is to butterfly as tadpole is to ...',
    'Fish', 'Pond', 'Egg', 'Frog', 'Frog', 'A caterpillar grows into a butterfly and a tadpole grows into a frog.', NULL);
INSERT INTO questions VALUES (16, 'IQ Test', 'Advanced', 'Analogies', 'Water is to ice as liquid is to ...',
    'Solid', 'Gas', 'Steam', 'Cold', 'Solid', 'Ice is frozen water, and a frozen liquid is a solid.', NULL);
